/*
 * Drives the door-lock fingerprint screen. It loads the fingerprint record for one relationship
 * and caches it in the hosting activity's cache. It also runs bind, rebind and removal as RxJava
 * chains, each of which pairs over Bluetooth, calls connectNbDevice under a pairing dialog, then
 * runs the specific model call under a loading dialog. Every outcome is reported to the view
 * through a paired success or fail callback. The cached bean is the state shared between
 * loadDoorFingerprintManageBean and getCachedDoorFingerprintManageBean, so the getter only
 * succeeds after a load has delivered a bean. mRootView must be a BaseActivity, because caching
 * and the dialogs cast it.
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
import com.eltanex.key.mvp.contract.FingerprintContract;
import com.eltanex.key.mvp.model.entity.DoorFingerprintManageBean;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DoorFingerprintManagePresenter extends BasePresenter<FingerprintContract.Model, FingerprintContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Not injected: it is resolved in the constructor through ARouter, handed to every pairing
     * step, and cleared in onDestroy.
     */
    BluetoothLowPowerAgencyService bluetoothService;

    @Inject
    public DoorFingerprintManagePresenter(FingerprintContract.Model model, FingerprintContract.View rootView) {
        super(model, rootView);
        // Looks the service up by route path. The cast requires whatever that route provides to
        // implement BluetoothLowPowerAgencyService.
        bluetoothService = (BluetoothLowPowerAgencyService) ARouter.getInstance().build("/tools/service/BluetoothLowPowerAgencyServiceImp").navigation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and drops the injected and looked-up references, so the
        // presenter no longer holds the application or the Bluetooth service.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.bluetoothService = null;
    }

    public void loadDoorFingerprintManageBean(String relationshipId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", relationshipId);
        // applyMapSchedulers receives the view as well as the stream. The result arrives in onNext
        // and any failure arrives in onError.
        mModel.getDoorFingerprintManageBean(params)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<DoorFingerprintManageBean>(errorHandler) {
                    @Override
                    public void onNext(DoorFingerprintManageBean bean) {
                        onBeanLoaded(bean);
                    }

                    public void onBeanLoaded(DoorFingerprintManageBean bean) {
                        // Caches before notifying the view, so a view callback that calls
                        // getCachedDoorFingerprintManageBean already sees this bean.
                        cacheBean(bean);
                        mRootView.getDoorFingerprintManageBeanSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the throwable to the injected RxErrorHandler before
                        // the view is told.
                        super.onError(t);
                        // Storing null under the key overwrites the bean from an earlier load, so
                        // after a failed reload the cached getter throws instead of returning the
                        // older bean.
                        cacheBean(null);
                        mRootView.getDoorFingerprintManageBeanFail();
                    }
                });
    }

    /**
     * Uses the hosting activity's cache under a fixed key. The cast throws ClassCastException if
     * the view is not a BaseActivity.
     */
    private void cacheBean(DoorFingerprintManageBean bean) {
        ((com.jess.arms.base.BaseActivity) mRootView).provideCache().put("DoorFingerprintManageBean", bean);
    }

    /**
     * The same params map, with type fixed at 1, is sent to both connectNbDevice and
     * relieveFingerprint. openDoorType reaches only the pairing dialog, as its last argument.
     */
    public void removeFingerprint(String fingerprintId, KeyBean keyBean, String openDoorType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fingerprintId", fingerprintId);
        params.put("type", 1);
        params.put("relationshipId", keyBean.getRelationshipId());
        // Each flatMap subscribes to the next stage only after the previous one emits, so
        // relieveFingerprint never runs if pairing or connection fails.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择解绑方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(o -> mModel.connectNbDevice(params)
                        .compose(RxDialogTransformers.withBluetoothPairing((BaseActivity) mRootView, bluetoothService,
                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”", openDoorType)))
                .flatMap(o -> mModel.relieveFingerprint(params)
                        .compose(RxDialogTransformers.withLoading((BaseActivity) mRootView, "解除进行中")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        mRootView.removeFingerprintSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.removeFingerprintFail();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void reBindFingerprint(KeyBean keyBean, int openDoorType, String fingerprintId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", keyBean.getRelationshipId());
        params.put("type", 1);
        params.put("openDoorType", openDoorType);
        params.put("fingerprintId", fingerprintId);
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
     * Reads the bean stored by the last load. It throws NullPointerException when nothing or null
     * is cached, for example before any load or after a failed one, so callers must handle the
     * declared Exception.
     */
    public DoorFingerprintManageBean getCachedDoorFingerprintManageBean() throws Exception {
        DoorFingerprintManageBean bean = (DoorFingerprintManageBean) ((com.jess.arms.base.BaseActivity) mRootView).provideCache()
                .get("DoorFingerprintManageBean");
        if (bean == null) {
            throw new NullPointerException("网络不可用");
        } else {
            return bean;
        }

    }

    /**
     * Only relationshipId is sent, and it goes to both connectNbDevice and createFingerprint.
     */
    public void bindFingerprint(KeyBean keyBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("relationshipId", keyBean.getRelationshipId());
        // createFingerprint runs under withLoadingTimeout with 30 * 1000 = 30000 as its timeout
        // argument, instead of the plain withLoading used by removal and rebind.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择绑定方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(o -> mModel.connectNbDevice(params)
                        .compose(RxDialogTransformers.withBluetoothPairing((BaseActivity) mRootView, bluetoothService,
                                "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”", null)))
                .flatMap(o -> mModel.createFingerprint(params)
                        .compose(RxDialogTransformers.withLoadingTimeout((BaseActivity) mRootView, "请按指纹", 30 * 1000)))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        mRootView.bindFingerprintSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.bindFingerprintFail();
                    }
                });
    }
}
