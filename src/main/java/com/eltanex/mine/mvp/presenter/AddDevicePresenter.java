/*
 * Presenter for adding a lock device and loading its keys. addDevice chains a Bluetooth pairing, a
 * server check of the serial number and the add request, each with its own dialog, and gives the
 * result to the view. fetchKeyByMac and fetchKeyBeanList are single requests; the key list call
 * also stores the first key in the shared KeyBeanService and posts a refresh. Both services are
 * resolved through ARouter at construction and dropped in onDestroy.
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
import com.eltanex.mine.mvp.contract.AddDeviceContract;
import com.eltanex.mine.mvp.model.entity.AddDeviceResultBean;
import com.eltanex.mine.mvp.model.entity.KeyByMac;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AddDevicePresenter extends BasePresenter<AddDeviceContract.Model, AddDeviceContract.View> {

    /**
     * Resolved by ARouter path in the constructor; used for the pairing and by the Bluetooth
     * dialog during the serial check.
     */
    private BluetoothLowPowerAgencyService bluetoothLowPowerService;
    /**
     * Shared key store that fetchKeyBeanList updates.
     */
    private KeyBeanService keyBeanService;

    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public AddDevicePresenter(AddDeviceContract.Model model, AddDeviceContract.View view) {
        super(model, view);

        bluetoothLowPowerService = (BluetoothLowPowerAgencyService) ARouter.getInstance()
                .build("/tools/service/BluetoothLowPowerAgencyServiceImp")
                .navigation();

        keyBeanService = (KeyBeanService) ARouter.getInstance()
                .build("/key/service/KeyBeanServiceImpl")
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every held reference, including both routed services; addDevice and
        // fetchKeyBeanList need those services, so they must not run after this.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.bluetoothLowPowerService = null;
        this.keyBeanService = null;
    }

    /**
     * 添加新设备
     */
    public void addDevice(String deviceSn, String province, String city, String district,
                          String companyAddress, String companyUnitNumber, String companyRoomNumber,
                          int rentalHouseFlag, String pairingKey) {

        // One parameter map feeds both the serial check and the add request, so both send
        // identical fields. pairingKey is used only for the Bluetooth pairing and is not sent.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("deviceSn", deviceSn);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("companyAddress", companyAddress);
        map.put("companyUnitNumber", companyUnitNumber);
        map.put("companyRoomNumber", companyRoomNumber);
        map.put("rentalHouseFlag", rentalHouseFlag);

        // flatMap starts each stage only after the previous one emits, and the emitted value is
        // ignored. An error at any stage skips the rest and goes to the error handler. The casts
        // to BaseActivity require the view to be an activity of that type for the dialogs.
        BluetoothPairing.connect(bluetoothLowPowerService, "选择添加方式", deviceSn, pairingKey)
                .flatMap(aBoolean -> mModel.checkDeviceBySn(map)
                        .compose(DialogTransformers.bluetoothTransformer((BaseActivity) mRootView, bluetoothLowPowerService, "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”", null))
                )
                .flatMap(aBoolean -> mModel.addDevice(map).compose(DialogTransformers.loadingTransformer((BaseActivity) mRootView, "新增设备中")))
                .compose(DialogTransformers.resultTransformer(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object mixedEntity) {
                        // The chain is typed as Object, so the add response is cast here and must
                        // be an AddDeviceResultBean.
                        handleAddDeviceResult((AddDeviceResultBean) mixedEntity);
                    }

                    public void handleAddDeviceResult(AddDeviceResultBean resultBean) {
                        mRootView.processAddDevice(resultBean);
                    }
                });
    }

    public void fetchKeyByMac(String deviceSn) {
        // Looks up a key by the device serial, sent as deviceSn; the user can cancel this loading
        // dialog.
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceSn", deviceSn);

        mModel.fetchKeyByMac(params)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, LoadingHelper.builder().setMessage("正在加载中...").setCancelable(true).build()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object mixedEntity) {
                        handleKeyByMac((KeyByMac) mixedEntity);
                    }

                    public void handleKeyByMac(KeyByMac keyByMac) {
                        mRootView.processKeyByMac(keyByMac);
                    }
                });
    }

    public void fetchKeyBeanList(String relationshipId) {
        // Requests only the first page with size 20, so at most 20 records arrive for the
        // relationship.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("size", 20);
        params.put("relationshipId", relationshipId);

        mModel.fetchKeyBeanList(params)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, LoadingHelper.builder().setMessage("正在加载中...").setCancelable(true).build()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object mixedEntity) {
                        handleKeyBeanList((RecordInfo<KeyBean>) mixedEntity);
                    }

                    public void handleKeyBeanList(RecordInfo<KeyBean> recordInfo) {
                        List<KeyBean> keyBeans = recordInfo.getRecords();
                        // With records present, the first record becomes the stored key and a
                        // key-fragment refresh is posted; an empty page clears the stored key. The
                        // view is told in both cases, after the store is updated.
                        if (keyBeans.size() > 0) {
                            KeyBean bean = keyBeans.get(0);
                            keyBeanService.setKeyBean(bean);
                            EventPoster.postKeyFragmentRefresh(bean);
                        } else {
                            keyBeanService.clear();
                        }

                        mRootView.processKeyBeanList(recordInfo);
                    }
                });
    }
}
