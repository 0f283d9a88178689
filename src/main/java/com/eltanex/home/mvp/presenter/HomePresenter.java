/*
 * Drives the home screen. On the view's ON_CREATE event it starts a version check, refreshes the
 * authorization once a stored deadline has passed, and may show a set-password dialog, in that
 * order. Both requests go through the model. Their results reach the view, the shared user service
 * and the stored last_time value. The four injected fields are set only after the constructor
 * returns, while the user service is looked up inside it.
 */
package com.eltanex.home.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.home.mvp.contract.HomeContract.HomeContractModel;
import com.eltanex.home.mvp.contract.HomeContract.HomeContractView;
import com.eltanex.home.mvp.model.entity.AuthorizationBean;
import com.eltanex.home.mvp.ui.activity.HomeActivity;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.sdk.utils.prefs.PrefsHelper;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.home.entity.VersionBean;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;

import io.reactivex.Observable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import timber.log.Timber;

public class HomePresenter extends BasePresenter<HomeContractModel, HomeContractView> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;
    UserBeanService userService;

    /**
     * The user service is resolved by route path through ARouter. The injected fields are still
     * null at this point, so the constructor must not use them.
     */
    public HomePresenter(HomeContractModel model, HomeContractView rootView) {
        super(model, rootView);
        userService = (UserBeanService) ARouter.getInstance()
                .build("/login/service/UserBeanServiceImpl")
                .navigation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.userService = null;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void onCreate() {
        checkVersion();
        scheduleAuthorizationRefresh();
        showSetPasswordDialog();
    }


    /**
     * 检查app最新版本
     */
    public void checkVersion() {
        Observable<BaseResultEntity<VersionBean>> versionBeanObservable = mModel.checkVersion()
                .compose(RxUtil.applySchedulers(mRootView));
        // Stream errors go to the injected RxErrorHandler and reach neither view method, so
        // checkVersionFail only covers replies not marked successful.
        versionBeanObservable.subscribe(new ErrorHandleSubscriber<BaseResultEntity<VersionBean>>(errorHandler) {
            @Override
            public void onNext(BaseResultEntity<VersionBean> versionBeanBaseResult) {
                handleVersion(versionBeanBaseResult);
            }

            public void handleVersion(BaseResultEntity<VersionBean> versionBean) {
                if (versionBean.isSuccess()) {
                    mRootView.checkVersionSuccess(versionBean.getData());
                } else {
                    mRootView.checkVersionFail();
                }
            }
        });

    }

    private void scheduleAuthorizationRefresh() {
        // A missing last_time defaults to the current time, so a first launch passes the check
        // below and refreshes.
        long lastTime = PrefsHelper.getLong(application, "last_time", System.currentTimeMillis());
        if (lastTime <= System.currentTimeMillis()) {
            // 72 h is 259,200,000 ms and fits in int before widening. A refresh started at
            // 1,000,000 stores 260,200,000 on success, so any onCreate before then skips it.
            Long time = System.currentTimeMillis() + 72 * 60 * 60 * 1000;
            refreshAuthorization(time);
        }
    }

    /**
     * 展示设置密码弹窗
     */
    public void showSetPasswordDialog() {
        // The cast requires the view to be a HomeActivity, because the flag is read from its
        // launching Intent. A missing extra counts as false.
        HomeActivity mHomeActivity = (HomeActivity) mRootView;
        boolean isNeedShow = mHomeActivity.getIntent().getBooleanExtra("is_need_show_set_password_dialog", false);
        if (!isNeedShow) {
            return;
        }
        DialogUtils.showSetPasswordDialog((Activity) mRootView,
                new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(EasyDialog dialog, View view) {
                        // Confirm opens phone-code verification with status 5; cancel does nothing
                        // here.
                        Router.builder()
                                .navigate("/register/PhoneCodeVerifyActivity")
                                .withInt("status", 5)
                                .navigation();
                    }

                    @Override
                    public void onCancel(EasyDialog dialog, View view) {

                    }
                });

    }

    /**
     * time is the deadline stored on success. The map transformer hands the subscriber the bare
     * AuthorizationBean.
     */
    private void refreshAuthorization(final Long time) {
        mModel.refreshAuthorization()
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<AuthorizationBean>(errorHandler) {
                    @Override
                    public void onNext(AuthorizationBean bean) {
                        handleAuthorization(bean);
                    }

                    public void handleAuthorization(AuthorizationBean bean) {
                        // Copies only the new authorization into the stored user and writes it
                        // back. Any exception, including a null user, stores the current time
                        // instead, so the next onCreate retries.
                        try {
                            UserBean userBean = userService.getUserBean();
                            userBean.setAuthorization(bean.getAuthorization());
                            userService.setUserBean(userBean);
                            PrefsHelper.saveLong(application, "last_time", time);
                        } catch (Exception e) {
                            Timber.e(e);
                            PrefsHelper.saveLong(application, "last_time", System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the shared error handling, the deadline is set to now, so a failed
                        // request is retried on the next onCreate instead of after 72 hours.
                        super.onError(t);
                        PrefsHelper.saveLong(application, "last_time", System.currentTimeMillis());
                    }
                });
    }

    /**
     * 使用2s之内连续点击返回按钮两次, 应用退出
     */
    public void exitApp() {
        appManager.appExit();
    }
}
