/*
 * Drives the key screen: it loads the stored key, refreshes it from the server, checks its door
 * validity, shows a timed dynamic password and opens the door over Bluetooth. loadCurrentKey and
 * refreshKeyInfo both end in fetchDoorValidity, which decides whether a validity request is needed
 * and then shows the key. The key and user are shared state held by router-provided services.
 * refreshKeyInfo and fetchDoorValidity write the key back, while startPasswordTimer and openDoor
 * read it. openDoor runs a chain of checks before handing sn, key and user platform to the
 * Bluetooth service, and uploaded outcomes go through uploadOpenDoorRecord.
 */
package com.eltanex.key.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.mvp.contract.KeyContract;
import com.eltanex.key.mvp.model.entity.KeyRequestBean;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.exception.ApiException;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.sdk.utils.notify.NotifyRepository;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.entity.OpenDoorTypeBean;
import com.eltanex.service.key.service.KeyBeanService;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.eltanex.service.tools.exception.BlueToothException;
import com.eltanex.service.tools.service.BluetoothService;
import com.eltanex.service.tools.service.PasswordService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

public class KeyPresenter extends BasePresenter<KeyContract.Model, KeyContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager     appManager;
    @Inject
    ImageLoader    imageLoader;
    @Inject
    Application    application;
    /**
     * These services are resolved by route path through ARouter at construction, and onDestroy
     * nulls them.
     */
    private UserBeanService UserBeanService = (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
    private PasswordService passwordService = (PasswordService) ARouter.getInstance().build("/tools/service/PasswordServiceImp").navigation();
    private BluetoothService bluetoothService = (BluetoothService) ARouter.getInstance().build("/tools/service/BluetoothService").navigation();
    private KeyBeanService     keyBeanService    = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
    /**
     * Holds the running password timer; it is disposed when the timer is restarted or the
     * presenter is destroyed.
     */
    private Disposable         timerDisposable;

    @Inject
    KeyPresenter(KeyContract.Model model, KeyContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.UserBeanService = null;
        this.passwordService = null;
        this.bluetoothService = null;
        this.keyBeanService = null;
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @SuppressLint("CheckResult")
    public void loadCurrentKey() {
        // Runs synchronously on the calling thread. In RxJava 2 a null result from map becomes a
        // NullPointerException, so having no stored key lands in the error branch, which falls
        // back to a server refresh without a refresh layout.
        Observable
                .just(keyBeanService)
                .map(KeyBeanService::getKeyBean)
                .doOnSubscribe(disposable -> {
                    // The view is cleared with a null key as soon as the chain subscribes, before
                    // any stored or fetched key is shown.
                    mRootView.showKeyBean(null, false);
                }).subscribe(keyBean -> fetchDoorValidity(keyBean, false),
                throwable -> {
                    Timber.e(throwable);
                    refreshKeyInfo(null, false);
                });

        NotifyRepository.refreshLookCount();
    }

    /**
     * Emits one inner Observable per case and flattens it, so all three branches reach the same
     * subscriber. No key becomes an error, a rental-flag-0 key with rank other than 1 waits for
     * the validity request, and any other key is shown at once with its validity cleared. fromAuto
     * is passed unchanged to showKeyBean.
     */
    private void fetchDoorValidity(KeyBean keyBean, boolean fromAuto) {
        Observable
                .create((ObservableOnSubscribe<Observable<KeyBean>>) emitter -> {

                    if (keyBean == null) {
                        emitter.onError(new ApiException("暂无钥匙信息"));
                    } else if (keyBean.getRentalHouseFlag() == 0 && keyBean.getRank() != 1) {
                        //出租标志为0且等级不为1时获取有效期
                        HashMap<String, Object> requestData = new HashMap<>();
                        requestData.put("relationshipId", keyBean.getRelationshipId());


                        emitter.onNext(mModel
                                .validateDoor(requestData)
                                .compose(RxUtil.applyMapSchedulers(mRootView))
                                .map(doorValidBean -> {
                                    // The validity result is stamped with the current epoch
                                    // milliseconds, attached to the key and saved through
                                    // keyBeanService. Later password and open-door checks read it
                                    // from the stored key.
                                    doorValidBean.setValidTime(System.currentTimeMillis());
                                    keyBean.setDoorValidBean(doorValidBean);
                                    keyBeanService.setKeyBean(keyBean);
                                    return keyBean;
                                })
                                .onErrorReturn(throwable -> {    //获取失败 继续显示钥匙
                                    // A failed validity request still shows the key with whatever
                                    // validity bean it already carried, and this fallback is not
                                    // saved.
                                    return keyBean;
                                }));
                    } else {
                        // Keys that need no validity check get it cleared. The password and
                        // open-door checks accept this because they only read validity in the
                        // rental-flag-0, non-rank-1 case.
                        keyBean.setDoorValidBean(null);
                        emitter.onNext(Observable.just(keyBean));
                    }
                    emitter.onComplete();
                })
                .flatMap((Function<Observable<KeyBean>, ObservableSource<KeyBean>>) observable -> observable)
                .subscribe(new ErrorHandleSubscriber<KeyBean>(errorHandler) {
                    @Override
                    public void onNext(KeyBean o) {
                        handleKeyBean(o);
                    }

                    public void handleKeyBean(KeyBean keyBean) {
                        mRootView.showKeyBean(keyBean, fromAuto);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The injected error handler processes the error first, then the view is
                        // cleared with a null key.
                        super.onError(t);
                        mRootView.showKeyBean(null, fromAuto);
                        Timber.e(t);
                    }
                });
    }

    /**
     * Uses the stored key's relationshipId when there is one. If reading it throws, for example
     * when no key is stored, the error is logged and the request is sent without it.
     */
    public void refreshKeyInfo(SwipeRefreshLayout refreshLayout, boolean fromAuto) {
        KeyRequestBean keyRequestBean = new KeyRequestBean();
        try {
            keyRequestBean.setRelationshipId(keyBeanService.getKeyBean().getRelationshipId());

        } catch (Exception e) {
            Timber.e(e);
        }


        mModel
                .getKeyBeanList(keyRequestBean)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .doFinally(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleRecordInfo((RecordInfo<KeyBean>) o);
                    }

                    public void handleRecordInfo(RecordInfo<KeyBean> recordInfo) {

                        List<KeyBean> records = recordInfo.getRecords();
                        // Only the first record is used: it replaces the stored key before its
                        // validity is fetched. An empty list clears the store and passes null on,
                        // so the view ends up showing no key.
                        if (records.size() > 0) {
                            KeyBean keyBean = records.get(0);
                            keyBeanService.setKeyBean(keyBean);
                            fetchDoorValidity(keyBean, fromAuto);
                        } else {
                            keyBeanService.clear();
                            fetchDoorValidity(null, fromAuto);
                        }
                    }
                });
    }

    /**
     * Replaces any running timer and merges two sources. One is a single tick after one second.
     * The other is an interval whose first delay is 61 minus the current second, then every 60
     * seconds. At second 15 the first interval tick waits 46 seconds and lands one second into the
     * next minute; at second 0 it waits 61 seconds.
     */
    public void startPasswordTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        timerDisposable = Observable
                .create((ObservableOnSubscribe<ObservableSource<Long>>) emitter -> {
                    //1秒后触发一次
                    emitter.onNext(Observable.timer(1, TimeUnit.SECONDS));
                    //动态密码刷新时间
                    emitter.onNext(Observable.interval(61 - Calendar.getInstance().get(Calendar.SECOND), 60, TimeUnit.SECONDS));
                    emitter.onComplete();
                })
                .flatMap((Function<ObservableSource<Long>, ObservableSource<Long>>) observable -> observable)
                .flatMap((Function<Long, ObservableSource<String>>) tick -> Observable.create((ObservableOnSubscribe<String>) e -> {
                    // Runs the same checks, in the same order, as DynamicPasswordPresenter's
                    // timer. A null key or user throws NullPointerException and goes to the error
                    // path.
                    KeyBean keyBean = keyBeanService.getKeyBean();
                    UserBean userBean = UserBeanService.getUserBean();
                    if (!keyBean.isBindingPhone()) {
                        throw new IllegalArgumentException("动态密码生成失败:没有绑定账号");
                    } else if (keyBean.getKey() == null || keyBean.getKey().trim().isEmpty()) {
                        throw new IllegalArgumentException("动态密码生成失败:密钥不存在");
                    } else if (keyBean.getRentalHouseFlag() == 0 && keyBean.getRank() != 1) {
                        if (keyBean.getDoorValidBean() == null) {
                            throw new IllegalArgumentException("动态密码生成失败:没有获得有效期接口验证");
                        }
                        if (keyBean.getDoorValidBean().getRealDay() < 1 && keyBean.getDoorValidBean().getIsShow() == 2) {
                            throw new IllegalArgumentException("动态密码生成失败:不在有效期内");
                        }
                    }
                    if (userBean.getUserPlatform() == null || userBean.getUserPlatform().trim().isEmpty()) {
                        throw new IllegalArgumentException("动态密码生成失败:UserPlatform不存在");
                    }


                    for (int i = 0; i < keyBean.getOpenDoorType().size(); i++) {
                        OpenDoorTypeBean openDoorTypeBean = keyBean.getOpenDoorType().get(i);
                        if (openDoorTypeBean.getOpenType() == 1 && openDoorTypeBean.isHava()) {
                            //构建动态密码并发送
                            e.onNext(passwordService.generatePassword(keyBean.getKey(), userBean.getUserPlatform(), 60));
                            break;
                        } else if (i == keyBean.getOpenDoorType().size() - 1) {
                            throw new IllegalArgumentException("动态密码生成失败:动态密码没有配置或动态密码未拥有");
                        }
                    }
                }))
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return "------";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRootView::showDynamicPassword);
    }

    /**
     * Each check below shows a message and returns on the first failure. The order is: stored key,
     * door validity, logged-in user, Bluetooth open type, sn, key and user platform. The Bluetooth
     * command is sent only when every check passes.
     */
    public void openDoor() {
        KeyBean keyBean;
        try {
            // A null key and an exception from the service both end in the same message.
            keyBean = keyBeanService.getKeyBean();
            if (keyBean == null) {
                throw new NullPointerException("暂无钥匙");
            }
        } catch (Exception e) {
            mRootView.showMessage("暂无钥匙");
            return;
        }


        // Validity is enforced only for rental flag 0 with a rank other than 1. A missing validity
        // bean stops with one message, and realDay below 1 with isShow 2 stops with another.
        if (keyBean.getRentalHouseFlag() == 0 && keyBean.getRank() != 1) {
            if (keyBean.getDoorValidBean() == null) {
                mRootView.showMessage("钥匙有效期验证失败，请下拉刷新数据");
                return;
            }
            if (keyBean.getDoorValidBean().getRealDay() < 1 && keyBean.getDoorValidBean().getIsShow() == 2) {
                mRootView.showMessage("请先绑定身份证/门禁卡");
                return;
            }
        }

        UserBean userBean;

        try {
            userBean = UserBeanService.getUserBean();
            if (userBean == null) {
                throw new NullPointerException("登录信息缺失");
            }
        } catch (Exception e) {
            mRootView.showMessage("登录信息缺失");
            return;
        }

        // Looks for the first entry with openType 3. If isNotHava reports it as missing, the
        // message shown depends on whether the key has rental flag 0 with rank 1. Reaching the
        // last entry without any openType 3 stops with a separate message.
        for (int i = 0; i < keyBean.getOpenDoorType().size(); i++) {
            OpenDoorTypeBean openDoorTypeBean = keyBean.getOpenDoorType().get(i);
            if (openDoorTypeBean.getOpenType() == 3) {
                if (openDoorTypeBean.isNotHava()) {
                    if (keyBean.getRentalHouseFlag() == 0 && keyBean.getRank() == 1) {
                        mRootView.showMessage("        该门锁未绑定当前账号，请在门锁管理中绑定      \n(如果出租模式下存在二级管理用户，则无蓝牙开门权限)");
                    } else {
                        mRootView.showMessage("该门锁未绑定当前账号，请在门锁管理中绑定");
                    }
                    return;
                }
                break;
            } else if (i == keyBean.getOpenDoorType().size() - 1) {
                mRootView.showMessage("该门禁蓝牙开门未开通");
                return;
            }
        }

        if (keyBean.getSn() == null || keyBean.getSn().trim().isEmpty()) {
            mRootView.showMessage("钥匙信息缺失");
            return;
        }

        if (keyBean.getKey() == null || keyBean.getKey().trim().isEmpty()) {
            mRootView.showMessage("钥匙信息缺失");
            return;
        }

        if (userBean.getUserPlatform() == null || userBean.getUserPlatform().trim().isEmpty()) {
            mRootView.showMessage("登录信息缺失");
            return;
        }

        //打开蓝牙进行开门
        openDoorViaBluetooth(keyBean, userBean);
    }

    /**
     * showOpeningDoor runs on subscription and hideOpeningDoor runs in doFinally, so the progress
     * display is removed whether the command succeeds, fails or is disposed.
     */
    private void openDoorViaBluetooth(KeyBean keyBean, UserBean userBean) {
        bluetoothService
                .sendCommand(keyBean.getSn(), keyBean.getKey(), userBean.getUserPlatform())
                .doOnSubscribe(disposable -> {
                    mRootView.showOpeningDoor();
                })
                .doFinally(() -> {
                    mRootView.hideOpeningDoor();
                })
                .subscribe(result -> {
                    // A success is uploaded with status 200 and the command result appended to a
                    // fixed prefix, then the result itself is shown.
                    uploadOpenDoorRecord(keyBean.getSn(), 200, "蓝牙开门信息:" + result);
                    mRootView.showMessage(result);
                }, throwable -> {
                    Timber.e(throwable);
                    if (throwable instanceof BlueToothException) {
                        // The BlueToothException code decides the outcome. Codes 1 to 4 upload
                        // status 0 with buildMessage and show the exception message. Code 5 does
                        // the same and also calls showNoData. Code 6 only shows the message
                        // without uploading, and code 9 shows a generic failure text, as does any
                        // other throwable type.
                        switch (((BlueToothException) throwable).getExceptionType().getCode()) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                uploadOpenDoorRecord(keyBean.getSn(), 0, ((BlueToothException) throwable).buildMessage());
                                mRootView.showMessage(throwable.getMessage());
                                break;
                            case 5:
                                uploadOpenDoorRecord(keyBean.getSn(), 0, ((BlueToothException) throwable).buildMessage());
                                mRootView.showMessage(throwable.getMessage());
                                mRootView.showNoData();

                                break;
                            case 6:
                                mRootView.showMessage(throwable.getMessage());
                                break;
                            case 9:
                                mRootView.showMessage("蓝牙开门失败");
                                break;
                        }
                    } else {
                        mRootView.showMessage("蓝牙开门失败");
                    }
                });
    }



    /**
     * Sends sn, status and message. The response message and any error go only to Timber; the
     * view is not told.
     */
    private void uploadOpenDoorRecord(String sn, int status, String actionLog) {
        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("sn", sn);
        requestData.put("status", status);
        requestData.put("message", actionLog);
        // The keys sn, status and message form the whole request body; status is 200 or 0, as
        // chosen by openDoorViaBluetooth.
        mModel.operateKey(requestData)
                .compose(RxUtil.applySchedulers(mRootView))
                .subscribe(baseResultEntity -> {
                    Timber.d(baseResultEntity.getMessage());
                }, Timber::e);
    }
}
