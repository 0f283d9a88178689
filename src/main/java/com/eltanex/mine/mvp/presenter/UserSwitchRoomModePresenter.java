/*
 * Supports the room-mode screen. It loads the list of room modes and fetches how many users are in
 * a chosen room. It also switches a room's mode through a chain: pair over Bluetooth, connect the
 * device, change the mode on the server, then flip the local flag. The Bluetooth service is looked
 * up by ARouter path in the constructor and used by both the pairing step and the Bluetooth dialog
 * transformer. Each request reports through its own success and failure view callbacks, with
 * errorHandler behind the default error handling.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.mine.app.verify.BluetoothPairing;
import com.eltanex.mine.app.verify.DialogTransformers;
import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;
import com.eltanex.mine.mvp.model.entity.NumberOfUsersBean;
import com.eltanex.mine.mvp.model.entity.RoomModeBean;
import com.eltanex.mine.mvp.model.entity.RoomModeListRequestBean;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UserSwitchRoomModePresenter extends BasePresenter<UserSwitchRoomModeContract.Model, UserSwitchRoomModeContract.View> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;
    /**
     * Set in the constructor and cleared in onDestroy; within this class only switchRoomMode uses
     * it.
     */
    BluetoothLowPowerAgencyService bluetoothService;

    public UserSwitchRoomModePresenter(UserSwitchRoomModeContract.Model model, UserSwitchRoomModeContract.View rootView) {
        super(model, rootView);
        // The cast requires whatever is registered at that path to implement
        // BluetoothLowPowerAgencyService; if it does not, construction throws ClassCastException.
        bluetoothService = (BluetoothLowPowerAgencyService) ARouter.getInstance().build("/tools/service/BluetoothLowPowerAgencyServiceImp").navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
        bluetoothService = null;
    }

    public void getRoomModeList(RoomModeListRequestBean requestBean) {
        mModel.getRoomModeBeanList(requestBean).compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<RecordInfo<RoomModeBean>>(errorHandler) {
                    @Override
                    public void onNext(RecordInfo<RoomModeBean> roomModeBeanRecordInfo) {
                        handleRoomModes(roomModeBeanRecordInfo);
                    }

                    public void handleRoomModes(RecordInfo<RoomModeBean> roomModeBeanRecordInfo) {
                        // A null records list is replaced with an empty one, so the view always
                        // gets a list, together with the request that produced it.
                        mRootView.getRoomModeBeanListSuccess(roomModeBeanRecordInfo.getRecords() != null ? roomModeBeanRecordInfo.getRecords() : new ArrayList<>(), requestBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.getRoomModeBeanListFail();
                    }
                });
    }

    public void getNumberOfUsers(final RoomModeBean roomModeBean) {
        HashMap<String, Object> reqParams = new HashMap<>();
        // Only relationshipId is sent; the LoadingHelper message is shown while the count is
        // fetched.
        reqParams.put("relationshipId", roomModeBean.getRelationshipId());
        mModel.getNumberOfUsersBean(reqParams).compose(RxUtil.applyMapLoadingSchedulers(mRootView, LoadingHelper.builder().setMessage("正在获取当前已住人数...").build()))
                .subscribe(new ErrorHandleSubscriber<NumberOfUsersBean>(errorHandler) {
                    @Override
                    public void onNext(NumberOfUsersBean numberOfUsersBean) {
                        handleNumberOfUsers(numberOfUsersBean);
                    }

                    public void handleNumberOfUsers(NumberOfUsersBean numberOfUsersBean) {
                        // The chosen roomModeBean is passed back with the count, so the view knows
                        // which room the number belongs to.
                        mRootView.getNumberOfUsersBeanSuccess(numberOfUsersBean, roomModeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.getNumberOfUsersBeanFail();
                    }
                });
    }

    public void switchRoomMode(RoomModeBean roomModeBean) {
        HashMap<String, Object> reqParams = new HashMap<>();

        // This single map is reused for both connectNbDevice and changeRoomMode.
        reqParams.put("relationshipId", roomModeBean.getRelationshipId());

        String factorNumber = "请选择切换方式";
        String pairingTips = "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”";

        // The steps run in order. Pairing must emit before the device connect starts, and the
        // connect must emit before the mode change is sent. An error at any step skips the rest
        // and ends in onError.
        BluetoothPairing.connect(bluetoothService, factorNumber, roomModeBean.getSn(), roomModeBean.getKey())
                .flatMap(isSuccess -> mModel.connectNbDevice(reqParams)
                        .compose(DialogTransformers.bluetoothTransformer((BaseActivity) mRootView, this.bluetoothService, pairingTips, null)))
                .flatMap(onNext -> mModel.changeRoomMode(reqParams)
                        .compose(DialogTransformers.loadingTransformer((BaseActivity) mRootView, "切换中")))
                .compose(DialogTransformers.resultTransformer(mRootView))
                .map(onNext -> {
                    // Toggles the flag: 0 becomes 1, and any other value, including 1, becomes 0.
                    // The bean passed in is changed in place and then handed to the view.
                    roomModeBean.setRentalHouseFlag(roomModeBean.getRentalHouseFlag() == 0 ? 1 : 0);
                    return roomModeBean;
                })
                .subscribe(new ErrorHandleSubscriber<RoomModeBean>(errorHandler) {
                    @Override
                    public void onNext(RoomModeBean roomModeBean) {
                        handleRoomModeChanged(roomModeBean);
                    }

                    public void handleRoomModeChanged(RoomModeBean roomModeBean) {
                        mRootView.changeRoomModeSuccess(roomModeBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Because map runs only after every step succeeds, any failure in pairing,
                        // connecting or switching leaves rentalHouseFlag unchanged.
                        super.onError(t);
                        mRootView.changeRoomModeFail();
                    }
                });
    }
}
