/*
 * Drives the door-lock IC card screen, following the same pattern as the fingerprint presenter
 * with card-specific model calls. It fetches the card record for a relationship and stores it in
 * the hosting activity's cache, where getCachedDoorICCardManageBean later reads it. Bind, rebind
 * and removal each chain Bluetooth pairing, connectNbDevice under a pairing dialog, and the card
 * operation under a loading dialog. Each chain ends in one success or fail callback on the view.
 * The view has to be a BaseActivity, because the cache and the dialog transformers cast it.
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
import com.eltanex.key.mvp.contract.IcCardContract;
import com.eltanex.key.mvp.model.entity.DoorICCardManageBean;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DoorICCardManagePresenter extends BasePresenter<IcCardContract.Model, IcCardContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Filled in by the constructor through ARouter rather than injection, and set to null in
     * onDestroy.
     */
    BluetoothLowPowerAgencyService bluetoothService;

    @Inject
    public DoorICCardManagePresenter(IcCardContract.Model model, IcCardContract.View rootView) {
        super(model, rootView);
        // The route lookup must yield a BluetoothLowPowerAgencyService, otherwise the cast fails
        // when the presenter is built.
        bluetoothService = (BluetoothLowPowerAgencyService) ARouter.getInstance().build("/tools/service/BluetoothLowPowerAgencyServiceImp").navigation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears references only after the base class has finished its own teardown.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.bluetoothService = null;
    }

    public void loadDoorICCardManageBean(String relationshipId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", relationshipId);
        // The single request parameter is relationshipId. The loaded bean reaches onNext on the
        // scheduler chosen by applyMapSchedulers.
        mModel.getDoorICCardManageBean(params)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<DoorICCardManageBean>(errorHandler) {
                    @Override
                    public void onNext(DoorICCardManageBean bean) {
                        onBeanLoaded(bean);
                    }

                    public void onBeanLoaded(DoorICCardManageBean bean) {
                        // Storing first means that when getDoorICCardManageBeanSuccess runs, the
                        // cached getter already returns this same bean.
                        cacheBean(bean);
                        mRootView.getDoorICCardManageBeanSuccess(bean);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Overwrites any bean from an earlier load with null, so
                        // getCachedDoorICCardManageBean throws after a failed refresh rather than
                        // serving the previous result.
                        cacheBean(null);
                        mRootView.getDoorICCardManageBeanFail();
                    }
                });
    }

    /**
     * The key is fixed, so each load replaces the previous entry. A view that is not a
     * BaseActivity causes ClassCastException.
     */
    private void cacheBean(DoorICCardManageBean bean) {
        ((BaseActivity) mRootView).provideCache().put("DoorICCardManageBean", bean);
    }

    /**
     * type is fixed at 1 and the map is shared by connectNbDevice and relieveCard, so both
     * requests carry deviceCardId and relationshipId. openDoorType is used only as the pairing
     * dialog's last argument.
     */
    public void removeDoorCard(String deviceCardId, KeyBean keyBean, String openDoorType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCardId", deviceCardId);
        params.put("type", 1);
        params.put("relationshipId", keyBean.getRelationshipId());

        // Stages run strictly in order through flatMap, and an error at any stage skips the rest
        // and lands in onError.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择解绑方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(o -> mModel.connectNbDevice(params)
                        .compose(RxDialogTransformers.withBluetoothPairing((BaseActivity) mRootView, bluetoothService,
                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”", openDoorType)))
                .flatMap(o -> mModel.relieveCard(params)
                        .compose(RxDialogTransformers.withLoading((BaseActivity) mRootView, "解除进行中")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        mRootView.removeDoorCardSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.removeDoorCardFail();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void reBindDoorCard(KeyBean keyBean, int openDoorType, String deviceCardId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", keyBean.getRelationshipId());
        params.put("type", 1);
        params.put("openDoorType", openDoorType);
        params.put("deviceCardId", deviceCardId);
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
     * Throws NullPointerException when no bean is cached, which holds before the first load
     * completes and after a failed load.
     */
    public DoorICCardManageBean getCachedDoorICCardManageBean() throws Exception {
        DoorICCardManageBean bean = (DoorICCardManageBean) ((BaseActivity) mRootView).provideCache().get("DoorICCardManageBean");
        if (bean == null) {
            throw new NullPointerException("网络不可用");
        } else {
            return bean;
        }

    }

    /**
     * Only relationshipId is sent. createCard runs under a plain loading dialog with no timeout
     * argument, unlike bindFingerprint's withLoadingTimeout.
     */
    public void bindDoorCard(KeyBean keyBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", keyBean.getRelationshipId());
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择绑定方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(o -> mModel.connectNbDevice(params)
                        .compose(RxDialogTransformers.withBluetoothPairing((BaseActivity) mRootView, bluetoothService,
                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”", null)))
                .flatMap(o -> mModel.createCard(params)
                        .compose(RxDialogTransformers.withLoading((BaseActivity) mRootView, "请刷IC卡")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        mRootView.bindDoorCardSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.bindDoorCardFail();
                    }
                });
    }
}
