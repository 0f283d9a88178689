/*
 * Sends a phone number and password to the model as a registration or as one of two password
 * updates, chosen by an integer type, and reports success or failure to the view. submitPassword
 * builds a new parameter map for each call and picks the model call inside a flatMap. The request
 * runs through RxUtil's loading schedulers, bound to the view and bundle, and ends in an
 * ErrorHandleSubscriber that receives a UserBean. For types 3, 4 and 5, the returned user gets the
 * phone set and is stored through the passed UserBeanService before the view is told. The injected
 * fields are read when a submission starts, so injection must finish first.
 */
package com.eltanex.register.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.register.mvp.contract.PasswordSetContract;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Submits a new or reset password for a phone number and reports the outcome to View.
 */
public class PasswordSetPresenter extends BasePresenter<PasswordSetContract.Model, PasswordSetContract.View> {
    /**
     * Package-private so PasswordSetPresenterMembersInjector, in the same package, can assign it;
     * null until injected and again after onDestroy.
     */
    RxErrorHandler mErrorHandler;
    Application mApplication;
    ImageLoader mImageLoader;
    AppManager mAppManager;

    public PasswordSetPresenter(PasswordSetContract.Model model, PasswordSetContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and drops the presenter's references to the handler, app
        // manager, image loader and application.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 提交设置/找回密码
     */
    public void submitPassword(final String phone, final String password, final int type, Bundle bundle, final
    UserBeanService userBeanService) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);

        // Wrapping type in just/flatMap defers both the map writes and the model call until
        // subscription.
        Observable.just(type)
                .flatMap(new Function<Integer, ObservableSource<BaseResultEntity<UserBean>>>() {
                    @Override
                    public ObservableSource<BaseResultEntity<UserBean>> apply(Integer integer) throws Exception {
                        // Type 1 registers with phone and password only. Type 2 adds
                        // updatePasswordType 1. Every other value, including 3, 4, 5 and
                        // unexpected ones such as 0, adds updatePasswordType 2.
                        if (type == 1) {
                            return mModel.register(params);
                        } else if (type == 2) {
                            params.put("updatePasswordType", 1);
                            return mModel.setPassword(params);
                        } else {
                            params.put("updatePasswordType", 2);
                            return mModel.setPassword(params);
                        }
                    }
                })
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, bundle))
                .subscribe(new ErrorHandleSubscriber<UserBean>(mErrorHandler) {
                    @Override
                    public void onNext(UserBean o) {
                        handleResult(o);
                    }

                    /******************
                     * 处理结果
                     * ****************/
                    public void handleResult(UserBean bean) {
                        // Only these types store the user. For example, type 4 sends
                        // updatePasswordType 2 and saves the bean, while type 2 sends 1 and saves
                        // nothing.
                        if (type == 3 || type == 4 || type == 5) {
                            bean.setPhone(phone);
                            userBeanService.setUserBean(bean);
                        }
                        mRootView.nextSuccess(phone);
                    }

                    /******************
                     * 提交失败
                     * ****************/
                    @Override
                    public void onError(Throwable e) {
                        // The shared RxErrorHandler sees the error first, then the view gets its
                        // failure callback.
                        super.onError(e);
                        mRootView.nextFail();
                    }
                });

    }

    /**
     * Returns a fixed address that no state or argument changes.
     */
    public String getAboutUrl() {
        return "https://api.company.example/about/index.html";
    }

}
