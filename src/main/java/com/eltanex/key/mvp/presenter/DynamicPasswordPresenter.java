/*
 * Produces a rolling dynamic password on a timer and pushes each one to the view.
 * startDynamicPasswordTimer disposes any previous timer. On every tick it reads the current key
 * and user from the router-provided services, validates them and asks the password service for a
 * code. A failure sends its message to the view and ends the sequence with a placeholder string;
 * onDestroy disposes the timer.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.mvp.contract.DynamicPasswordContract;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.entity.OpenDoorTypeBean;
import com.eltanex.service.key.service.KeyBeanService;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.eltanex.service.tools.service.PasswordService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import timber.log.Timber;

public class DynamicPasswordPresenter extends BasePresenter<DynamicPasswordContract.Model, DynamicPasswordContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;
    /**
     * Holds the running password timer so that a restart or onDestroy can dispose it; it is null
     * when no timer has been started.
     */
    private Disposable timerDisposable;
    /**
     * The three services are looked up by route path through ARouter when the presenter is
     * constructed, then cast to their interfaces.
     */
    private PasswordService    passwordService    = (PasswordService) ARouter.getInstance().build("/tools/service/PasswordServiceImp").navigation();
    private UserBeanService UserBeanService    = (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
    private KeyBeanService     keyBeanService = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();

    @Inject
    DynamicPasswordPresenter(DynamicPasswordContract.Model model, DynamicPasswordContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        this.timerDisposable = null;
    }

    public void startDynamicPasswordTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }

        // interval(1, 60, SECONDS) ticks first after one second and then every 60 seconds. Because
        // observeOn comes before flatMap, the checks and password generation for each tick run on
        // the main thread.
        timerDisposable = Observable.interval(1, 60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<Long, ObservableSource<String>>) tick -> Observable.create((ObservableOnSubscribe<String>) e -> {
                    // If the key or user bean is null, the calls below throw NullPointerException
                    // inside create, which takes the same error path as the explicit checks.
                    KeyBean keyBean = keyBeanService.getKeyBean();
                    UserBean userBean = UserBeanService.getUserBean();

                    Timber.d("当前生成动态密码的钥匙: %s", keyBean.getKey());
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


                    // Scans the open types for the first entry with openType 1 that isHava reports
                    // as owned. Reaching the last entry without a match throws.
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
                .doOnError(throwable -> mRootView.processDynamicPasswordFailed(throwable.getMessage()))
                .onErrorReturn(throwable -> {
                    Timber.e(throwable);
                    return "------";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRootView::processDynamicPassword);
    }
}
