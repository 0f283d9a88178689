/*
 * Drives the door-lock management screen. It loads the lock's settings bean for a key and caches
 * it in the hosting activity's cache. Cached reads serve getCachedDoorManageBean and
 * findOpenDoorType, which searches the bean's open-door records. Phone binding, ID card bind and
 * removal, and rebinding each run an RxJava chain of Bluetooth pairing, connectNbDevice under a
 * pairing dialog, and the specific call under a loading dialog. Each chain ends in one success or
 * fail callback on the view. The view must be a BaseActivity, since caching and the dialogs cast
 * it.
 */
package com.eltanex.key.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.app.dialog.BluetoothPairingDialog;
import com.eltanex.key.app.dialog.RxDialogTransformers;
import com.eltanex.key.mvp.contract.DoorManageContract;
import com.eltanex.key.mvp.model.entity.DoorManageBean;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.entity.OpenDoorTypeBean;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DoorManagePresenter extends BasePresenter<DoorManageContract.Model, DoorManageContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Resolved by route in the constructor instead of by injection, passed to each pairing step,
     * and nulled in onDestroy.
     */
    BluetoothLowPowerAgencyService bluetoothService;

    @Inject
    public DoorManagePresenter(DoorManageContract.Model model, DoorManageContract.View rootView) {
        super(model, rootView);
        // The object returned for this route path must implement BluetoothLowPowerAgencyService,
        // or construction fails on the cast.
        bluetoothService = (BluetoothLowPowerAgencyService) ARouter.getInstance().build("/tools/service/BluetoothLowPowerAgencyServiceImp").navigation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and releases the application, handlers and Bluetooth
        // service held by this presenter.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.bluetoothService = null;
    }


    /**
     * Unlike the other load calls, this one sends three fields from the key: relationshipId,
     * deviceManufacturer and rank.
     */
    public void loadDoorManageBean(KeyBean keyBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", keyBean.getRelationshipId());
        params.put("deviceManufacturer",keyBean.getDeviceManufacturer());
        params.put("rank",keyBean.getRank());
        mModel.getDoorManageBean(params)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<DoorManageBean>(errorHandler) {
                    @Override
                    public void onNext(DoorManageBean bean) {
                        onBeanLoaded(bean);
                    }

                    public void onBeanLoaded(DoorManageBean bean) {
                        // Caching happens before the view callback, so code reacting to
                        // getDoorManageBeanSuccess can already call findOpenDoorType.
                        cacheBean(bean);
                        mRootView.getDoorManageBeanSuccess(bean);
                    }


                    @Override
                    public void onError(Throwable t) {
                        // Passes the throwable to RxErrorHandler first, then clears the cache and
                        // tells the view.
                        super.onError(t);
                        // Replaces the earlier bean with null, so the cached getter and
                        // findOpenDoorType throw after a failed reload instead of using older
                        // records.
                        cacheBean(null);
                        mRootView.getDoorManageBeanFail();
                    }
                });
    }

    /**
     * One fixed cache key, so every load overwrites the last. The cast throws ClassCastException
     * if the view is not a BaseActivity.
     */
    private void cacheBean(DoorManageBean bean) {
        ((BaseActivity) mRootView).provideCache().put("DoorManageBean", bean);
    }

    /**
     * The first stage, connectNbDevice, runs under the pairing dialog and the second under a loading
     * dialog. Each stage waits for the previous one to emit, and any error goes to onError.
     */
    public void bindID(KeyBean keyBean) {
        // Only relationshipId is sent, and the same map reaches both connectNbDevice and
        // bindPhone.
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", keyBean.getRelationshipId());
        // The pairing dialog gets null as its last argument here, while removeIDCard and
        // bindIDCard pass fixed extra text in that slot.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择绑定方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(o -> mModel.connectNbDevice(params)
                        .compose(RxDialogTransformers.withBluetoothPairing((BaseActivity) mRootView, bluetoothService,
                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”", null)))
                .flatMap(o -> mModel.bindPhone(params)
                        .compose(RxDialogTransformers.withLoading((BaseActivity) mRootView, "绑定进行中")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        mRootView.bindIDSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.bindIDFail();
                    }
                });
    }

    /**
     * Sends only relationshipId, with no type or card id. The same map goes to connectNbDevice and
     * removeIDCard.
     */
    public void removeIDCard(KeyBean keyBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", keyBean.getRelationshipId());
        // removeIDCard runs only after pairing and connection both emit. A failure at any stage
        // reaches removeIDCardFail.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择解绑方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(o -> mModel.connectNbDevice(params)
                        .compose(RxDialogTransformers.withBluetoothPairing((BaseActivity) mRootView, bluetoothService,
                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”", "（解绑后身份证无法开门）")))
                .flatMap(o -> mModel.removeIDCard(params)
                        .compose(RxDialogTransformers.withLoading((BaseActivity) mRootView, "解除进行中")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        mRootView.removeIDCardSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.removeIDCardFail();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void reBindDoor(KeyBean keyBean, int openDoorType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", keyBean.getRelationshipId());
        params.put("type", 1);
        params.put("openDoorType", openDoorType);
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择绑定方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(o -> mModel.connectNbDevice(params)
                        .compose(RxDialogTransformers.withBluetoothPairing((BaseActivity) mRootView, bluetoothService,
                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”", null)))
                .flatMap(o -> mModel.notarizeUser(params)
                        .compose(RxDialogTransformers.withLoading((BaseActivity) mRootView, "绑定进行中")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        mRootView.reBindingUnconfirmedSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.reBindingUnconfirmedFail();
                    }
                });
    }


    /**
     * Scans the cached records in list order and returns the first whose open type equals the
     * argument. With records of open types [1, 3], asking for 3 returns the second entry and
     * asking for 2 throws NullPointerException. It also throws when nothing is cached or the
     * record list is empty.
     */
    public OpenDoorTypeBean findOpenDoorType(int openDoorType) throws Exception {
        DoorManageBean bean = getCachedDoorManageBean();
        List<OpenDoorTypeBean> records = bean.getRecords();
        for (OpenDoorTypeBean b : records) {
            if (b.getOpenType() == openDoorType) {
                return b;
            }
        }
        throw new NullPointerException("没该开门类型");
    }

    /**
     * Returns the bean from the last successful load. It throws NullPointerException when none is
     * cached, so callers must catch the declared Exception.
     */
    public DoorManageBean getCachedDoorManageBean() throws Exception {
        DoorManageBean bean = (DoorManageBean) ((BaseActivity) mRootView).provideCache().get("DoorManageBean");
        if (bean == null) {
            throw new NullPointerException("网络不可用");
        } else {
            return bean;
        }

    }

    /**
     * Only relationshipId is sent, to both connectNbDevice and bindIDCard. The pairing dialog here
     * receives fixed extra text as its last argument rather than null.
     */
    public void bindIDCard(KeyBean keyBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", keyBean.getRelationshipId());
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择绑定方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(o -> mModel.connectNbDevice(params)
                        .compose(RxDialogTransformers.withBluetoothPairing((BaseActivity) mRootView, bluetoothService,
                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”", "（请勿绑定他人身份证）")))
                .flatMap(o -> mModel.bindIDCard(params)
                        .compose(RxDialogTransformers.withLoading((BaseActivity) mRootView, "请刷身份证")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        mRootView.bindIDCardSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.bindIDCardFail();
                    }
                });
    }
}
