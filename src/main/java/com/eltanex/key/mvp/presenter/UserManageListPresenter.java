/*
 * Drives the user-management list for one key: it loads the users and runs bind and unbind actions
 * against the key's lock. Each lock action builds one fresh parameter map, pairs over Bluetooth
 * with the lock named by the key's sn and key, then asks the model to connect the device, and
 * finally makes the action's own model call, all in one Rx chain. The view is both the callback
 * target and, through casts, the Fragment whose Activity hosts the dialogs. The Bluetooth service
 * fetched from ARouter in the constructor is shared by every lock chain until onDestroy clears it.
 */
package com.eltanex.key.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.app.dialog.BluetoothPairingDialog;
import com.eltanex.key.app.dialog.RxDialogTransformers;
import com.eltanex.key.mvp.contract.UserManageContract;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for one user-management list. Every lock operation runs three steps in order:
 * Bluetooth pairing with the key's lock, then connectNbDevice (nb/connect), then the server call. Success
 * and fail callbacks fire only after the whole chain ends.
 */
public class UserManageListPresenter extends BasePresenter<UserManageContract.Model, UserManageContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber here. Each onError calls super first, which passes the
     * error to this handler, and only then runs the view's fail callback.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    /**
     * Used by every lock method, both for the pairing observable and for the pairing dialog
     * transformer. It is set once in the constructor and cleared in onDestroy.
     */
    BluetoothLowPowerAgencyService bluetoothService;

    public UserManageListPresenter(UserManageContract.Model model, UserManageContract.View rootView) {
        super(model, rootView);
        // ARouter resolves the path to a registered provider instance. The cast requires that
        // provider to implement BluetoothLowPowerAgencyService.
        bluetoothService = (BluetoothLowPowerAgencyService) ARouter.getInstance().build("/tools/service/BluetoothLowPowerAgencyServiceImp").navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
        // Once this is null, a lock method would hand a null service to the pairing steps, so no
        // lock action may be started after onDestroy.
        bluetoothService = null;
    }

    /**
     * 加载用户管理列表
     */
    public void loadUserManageList(UserManageRequestBean requestBean) {
        // No loading Bundle is passed, so applyMapSchedulers gets only the view. Records go to
        // showUserManageBeanList, and a failure reaches onLoadListFail after the error handler has
        // seen it.
        mModel.getUserManageBeanList(requestBean)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<RecordInfo>(errorHandler) {
                    @Override
                    public void onNext(RecordInfo result) {
                        handleRecordInfo(result);
                    }

                    public void handleRecordInfo(RecordInfo<UserManageBean> info) {
                        // requestBean goes back with the records so the view can tell which
                        // request they answer.
                        mRootView.showUserManageBeanList(info.getRecords(), requestBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onLoadListFail();
                    }
                });
    }

    /**
     * 连接门锁后解除绑定
     */
    public void removeUserWithIdCard(KeyBean keyBean, UserManageBean userManageBean, String tips) {
        // The same map goes to connectNbDevice and to the unbind call, so both receive
        // identical parameters. ID-card and IC-card removal put "type" 2; fingerprint removal leaves
        // it out.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        // relationshipId comes from the list row's getRelationId, not from the key as in
        // removeUser.
        map.put("relationshipId", userManageBean.getRelationId());
        // Pairing runs first. Each flatMap starts the next step only when the previous one emits,
        // and it ignores the emitted value. An error at any step skips the rest and goes to
        // onError. The casts require the view to be a Fragment for the pairing dialog and a
        // BaseFragment for the loading dialog, and its Activity to be a BaseActivity. The connect
        // prompt is HTML text that highlights in red the keypad sequence to press on the lock, and
        // the caller's tips are shown with it.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择解绑方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(aBoolean -> mModel.connectNbDevice(map).compose(
                        RxDialogTransformers.withBluetoothPairing(
                                (BaseActivity) ((Fragment) mRootView).getActivity(),
                                bluetoothService, "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",
                                tips)
                ))
                .flatMap(aBoolean ->
                        mModel.relieveIdCard(map)
                                .compose(RxDialogTransformers.withLoading((BaseActivity) ((BaseFragment) mRootView).getActivity(), "解除进行中")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        // Only relieveIdCard's emission, passed through handleResult, reaches
                        // here. Pairing and connecting emit nothing past their flatMap.
                        mRootView.onUpdateSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure in any of the three steps lands here, so this callback alone
                        // does not tell the view which step failed.
                        mRootView.onUpdateFail();
                    }
                });
    }

    /**
     * 连接门锁后解除绑定
     */
    public void removeUserWithFingerprint(KeyBean keyBean, UserManageBean userManageBean, String tips) {
        // This is the same three-step chain as ID-card removal, ending in relieveFingerprint.
        HashMap<String, Object> map = new HashMap<>();
        // Unlike ID-card and IC-card removal, this map carries no "type" entry.
        map.put("relationshipId", userManageBean.getRelationId());
        // The pairing title, connect prompt and loading text match the ID-card flow. Only the last
        // model call and the view callbacks differ.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择解绑方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(aBoolean -> mModel.connectNbDevice(map)
                        .compose(RxDialogTransformers.withBluetoothPairing(
                                (BaseActivity) ((Fragment) mRootView).getActivity(),
                                bluetoothService, "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",
                                tips)))
                .flatMap(aBoolean -> mModel.relieveFingerprint(map).compose(RxDialogTransformers.withLoading((BaseActivity) ((BaseFragment) mRootView).getActivity(), "解除进行中"))
                )
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        // Success is reported through onImportSuccess and failure through
                        // onImportFail, not through the callbacks the other removals use.
                        mRootView.onImportSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onImportFail();
                    }
                });
    }

    /**
     * 连接门锁后解除绑定
     */
    public void removeUserWithIcCard(KeyBean keyBean, UserManageBean userManageBean, String tips) {
        // A new map is built on each call, so two removals running at once never share parameters.
        HashMap<String, Object> map = new HashMap<>();
        // Same parameters as ID-card removal; only the final model call differs.
        map.put("type", 2);
        map.put("relationshipId", userManageBean.getRelationId());
        // This chain matches removeUserWithIdCard up to the last step, which calls relieveCard.
        // Results go to onDeleteSuccess and onDeleteFail.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择解绑方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(aBoolean -> mModel.connectNbDevice(map).compose(
                        RxDialogTransformers.withBluetoothPairing(
                                (BaseActivity) ((Fragment) mRootView).getActivity(),
                                bluetoothService, "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",
                                tips)
                ))
                .flatMap(aBoolean -> mModel.relieveCard(map).compose(RxDialogTransformers.withLoading((BaseActivity) ((BaseFragment) mRootView).getActivity(), "解除进行中"))
                )
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        mRootView.onDeleteSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onDeleteFail();
                    }
                });
    }

    /**
     * Unlike the three removals above, this map draws on two sources: rentId from the row and
     * relationshipId from the key. The chain ends in deleteRent.
     */
    public void removeUser(KeyBean keyBean, UserManageBean userManageBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rentId", userManageBean.getRentId());
        map.put("relationshipId", keyBean.getRelationshipId());
        // The connect dialog gets null tips here. Both map entries also reach connectNbDevice.
        // Results go to onMoveSuccess and onMoveFail.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择解绑方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(aBoolean -> mModel.connectNbDevice(map).compose(
                        RxDialogTransformers.withBluetoothPairing(
                                (BaseActivity) ((Fragment) mRootView).getActivity(),
                                bluetoothService, "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",
                                null)
                ))
                .flatMap(aBoolean ->
                        mModel.deleteRent(map)
                                .compose(RxDialogTransformers.withLoading((BaseActivity) ((BaseFragment) mRootView).getActivity(), "解除进行中")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        mRootView.onMoveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onMoveFail();
                    }
                });
    }

    /**
     * 按开门方式绑定
     */
    @SuppressLint("CheckResult")
    public void bindUser(KeyBean keyBean, UserManageBean userManageBean, int openDoorType) {
        // openDoorType is passed through as given, with "type" 2. The same map is used for both
        // prepare and notarizeUser.
        HashMap<String, Object> map = new HashMap<>();
        // relationshipId comes from the row, as in the per-method removals.
        map.put("relationshipId", userManageBean.getRelationId());
        map.put("type", 2);
        map.put("openDoorType", openDoorType);
        // Binding uses its own pairing title, "请选择绑定方式" (choose binding method), and the connect
        // dialog gets no tips. Both casts here are to Fragment, so this chain needs no
        // BaseFragment.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择绑定方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(aBoolean -> mModel.connectNbDevice(map).compose(
                        RxDialogTransformers.withBluetoothPairing(
                                (BaseActivity) ((Fragment) mRootView).getActivity(),
                                bluetoothService, "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",
                                null)
                ))
                .flatMap(aBoolean ->
                        mModel.notarizeUser(map)
                                .compose(RxDialogTransformers.withLoading((BaseActivity) ((Fragment) mRootView).getActivity(), "绑定进行中")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        // The outcome of notarizeUser goes to onResetSuccess or onResetFail.
                        mRootView.onResetSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onResetFail();
                    }
                });
    }

    /**
     * 绑定指纹
     */
    public void bindUserByFingerprint(KeyBean keyBean, UserManageBean userManageBean) {
        // Only relationshipId is sent. Fingerprint binding carries neither type nor openDoorType.
        HashMap<String, Object> map = new HashMap<>();
        map.put("relationshipId", userManageBean.getRelationId());
        // After connecting, createFingerprint runs under withLoadingTimeout with the prompt "请按指纹"
        // and 30000 as its limit, while the other actions use plain withLoading.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择绑定方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(aBoolean -> mModel.connectNbDevice(map).compose(
                        RxDialogTransformers.withBluetoothPairing(
                                (BaseActivity) ((Fragment) mRootView).getActivity(),
                                bluetoothService, "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",
                                null)
                ))
                .flatMap(aBoolean -> mModel.createFingerprint(map).compose(RxDialogTransformers.withLoadingTimeout((BaseActivity) ((Fragment) mRootView).getActivity(), "请按指纹", 30000)))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        // Success of createFingerprint reports onFreezeSuccess, and a failure at
                        // any step reports onFreezeFail.
                        mRootView.onFreezeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onFreezeFail();
                    }
                });
    }

    /**
     * 绑定身份证
     */
    public void bindUserByIdCard(KeyBean keyBean, UserManageBean userManageBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("relationshipId", userManageBean.getRelationId());
        // ID-card binding has the same map and chain shape as fingerprint binding, but bindIdCard
        // runs under a plain loading dialog with a swipe prompt and no timeout.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择绑定方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(aBoolean -> mModel.connectNbDevice(map).compose(
                        RxDialogTransformers.withBluetoothPairing(
                                (BaseActivity) ((Fragment) mRootView).getActivity(),
                                bluetoothService, "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",
                                null)
                ))
                .flatMap(aBoolean ->
                        mModel.bindIdCard(map)
                                .compose(RxDialogTransformers.withLoading((BaseActivity) ((Fragment) mRootView).getActivity(), "请刷身份证")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        // The outcome of bindIdCard goes to onUnfreezeSuccess or onUnfreezeFail.
                        mRootView.onUnfreezeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onUnfreezeFail();
                    }
                });
    }

    /**
     * 绑定ic卡
     */
    public void bindUserByIcCard(KeyBean keyBean, UserManageBean userManageBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("relationshipId", userManageBean.getRelationId());
        // IC-card binding ends in createCard with the card swipe prompt. Results go to
        // onExportSuccess and onExportFail.
        BluetoothPairingDialog.createPairingObservable(bluetoothService, "请选择绑定方式", keyBean.getSn(), keyBean.getKey())
                .flatMap(aBoolean -> mModel.connectNbDevice(map).compose(
                        RxDialogTransformers.withBluetoothPairing(
                                (BaseActivity) ((Fragment) mRootView).getActivity(),
                                bluetoothService, "门锁上按<font color='red'>*00#</font><br>等待门锁显示“连接成功”",
                                null)
                ))
                .flatMap(aBoolean -> mModel.createCard(map).compose(RxDialogTransformers.withLoading((BaseActivity) ((Fragment) mRootView).getActivity(), "请刷IC卡")))
                .compose(RxDialogTransformers.handleResult(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        mRootView.onExportSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onExportFail();
                    }
                });
    }

}
