/*
 * Presenter for the login screen. It sends login requests, asks for SMS or voice verification
 * codes, and tracks whether the screen is in code mode (1) or password mode (2). The mode lives in
 * the hosting activity's cache under LOGIN_MODE, so mRootView must be a BaseActivity or the casts
 * throw. Mode changes go through setLoginMode, which also tells the view to switch. The push
 * service is fetched by route path in the constructor, and its registration id is sent with each
 * login.
 */
package com.eltanex.login.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.login.mvp.contract.LoginContract;
import com.eltanex.login.mvp.model.api.entity.LoginUserBean;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.app.service.JPushService;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;
    /**
     * Looked up through ARouter when the presenter is built, not field-injected like the others.
     */
    JPushService jPushService;
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
        jPushService = (JPushService) ARouter.getInstance().build("/app/service/JPushServiceImp").navigation();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
        this.jPushService = null;
    }

    /**
     * 登录
     */
    public void login(final String phone, String codeOrPassword, View view, UserBeanService userService) {
        // The request carries the phone, the code or password, the login mode read from the cache
        // at this moment, and the push registration id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", codeOrPassword);
        params.put("loginflag", getLoginMode());
        params.put("registrationId",jPushService.getRegistrationId());
        // This transformer hands onNext the whole BaseResultEntity, so the result code is checked
        // in handleResult. The loading display is keyed to the id of the view passed in.
        mModel.login(params)
                .compose(RxUtil.<BaseResultEntity<UserBean>>applyLoadingSchedulers(mRootView,
                        LoadingHelper.builder().setMessage("正在登录中...").setId(view.getId()).build()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResultEntity<UserBean> mData = (BaseResultEntity<UserBean>) o;
                        handleResult(mData);
                    }

                    public void handleResult(BaseResultEntity<UserBean> mData) {
                        // Three outcomes. On success the user is stored and reported. On code -2 a
                        // LoginUserBean is built so the view can start binding. On any other code
                        // the server message is shown. Errors reach ErrorHandleSubscriber's own
                        // onError, which is not overridden here, so the view gets no login
                        // callback for them.
                        if (mData.isSuccess()) {
                            UserBean mUser = mData.getData();
                            // The phone the user entered is copied onto the returned user before
                            // it is stored.
                            mUser.setPhone(phone);
                            userService.setUserBean(mUser);
                            mRootView.loginSuccess(mUser);
                        } else if (mData.getCode() == -2) {//未绑定账号
                            LoginUserBean mPhoneLoginEntity = new LoginUserBean();
                            mPhoneLoginEntity.setPhone(phone);
                            // The mode is read again when the response arrives, so a toggle made
                            // while the request is in flight changes what is recorded.
                            mPhoneLoginEntity.setLoginflag(getLoginMode());
                            // The server's integer flag becomes a boolean: 1 gives true and any
                            // other value gives false. This reads getData() on a non-success
                            // result, so a -2 response needs a non-null data object.
                            mPhoneLoginEntity.setHavePassword(mData.getData().getHavePassword() == 1);
                            mRootView.loginNeedBinding(mPhoneLoginEntity);
                        } else {
                            mRootView.loginFial(mData.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests a login code by text message. The response payload is ignored, and only success or
     * failure reaches the view.
     */
    public void getSmsCode(final String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", 1);//短信类型：1：登录验证码
        mModel.sendSmsCode(params).compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.getSMSCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.getSMSCodeFial();
                    }
                });
    }
    /**
     * Same parameters as getSmsCode, sent through the voice-code call, with its own view
     * callbacks.
     */
    public void getVoiceCode(String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", 1);//短信类型：1：登录验证码
        mModel.sendVoiceCode(params).compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        mRootView.getVoiceCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.getVoiceCodeFail();
                    }
                });
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE and always starts the screen in password
     * mode (2); setLoginMode then tells the view to switch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        setLoginMode(2);
    }

    /**
     * 获取 登陆模式
     */
    public int getLoginMode() {
        // Example: on the first call the cache has no LOGIN_MODE, so setLoginMode(2) stores 2 and
        // the repeat call returns 2. Later calls unbox the cached Integer directly, and a cached
        // value of another type would throw at the cast.
        int loginMode = 0;
        Object value = ((BaseActivity) mRootView).provideCache().get("LOGIN_MODE");
        if (value != null) {
            loginMode = (int) value;
        } else {
            setLoginMode(2);
            loginMode = getLoginMode();
        }
        return loginMode;
    }

    /**
     * 设置登陆模式
     */
    public void setLoginMode(final int loginMode) {
        ((BaseActivity) mRootView).provideCache().put("LOGIN_MODE", loginMode);
        // The cache write must come before this dispatch, since dispatchLoginMode reads the mode
        // back and getLoginMode would recurse endlessly without it. onCodeMode means mode 1 and
        // onPasswordMode means mode 2.
        dispatchLoginMode(new LoginContract.LoginModeCallback() {
            @Override
            public void onCodeMode() {
                mRootView.toggleLoginModeCodeSuccess();
            }

            @Override
            public void onPasswordMode() {
                mRootView.toggleLoginModePasswordSuccess();
            }

        });
    }

    /**
     * Flips between the two modes. Code mode (1) sets 2 and password mode (2) sets 1, and each
     * setLoginMode call then updates the view. A stored value other than 1 or 2 runs neither
     * callback, so nothing changes.
     */
    public void toggleLoginMode() {
        dispatchLoginMode(new LoginContract.LoginModeCallback() {
            @Override
            public void onCodeMode() {
                setLoginMode(2);
            }

            @Override
            public void onPasswordMode() {
                setLoginMode(1);
            }

        });
    }

    /**
     * 根据登陆模式回调
     */
    public void dispatchLoginMode(LoginContract.LoginModeCallback callback) {
        // Only 1 and 2 are handled; any other value runs no callback.
        switch (getLoginMode()) {
            case 1:
                callback.onCodeMode();
                break;
            case 2:
                callback.onPasswordMode();
                break;
        }
    }


}
