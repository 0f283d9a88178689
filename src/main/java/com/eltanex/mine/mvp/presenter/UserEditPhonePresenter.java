/*
 * Runs the change-phone flow. It asks the model to send an SMS or voice verification code, then
 * submits the new number together with the code. On success it writes the number into the cached
 * user, posts an event and tells the view. Each request is a one-shot Rx call, composed with
 * RxUtil schedulers bound to the view and subscribed with an ErrorHandleSubscriber built from
 * errorHandler. The four fields below are not set by the constructor; they are assigned from
 * outside and cleared in onDestroy.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.mine.mvp.contract.UserEditPhoneContract;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;

import java.util.HashMap;

import com.eltanex.sdk.utils.event.EventPoster;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

public class UserEditPhonePresenter extends BasePresenter<UserEditPhoneContract.Model, UserEditPhoneContract.View> {
    /**
     * Read each time a request subscribes, so it must already be set; a request made after
     * onDestroy passes null to the subscriber.
     */
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    public UserEditPhonePresenter(UserEditPhoneContract.Model model, UserEditPhoneContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the presenter stops holding these references once the
        // screen is torn down.
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    //更换手机号之后，对应更新缓存中手机号
    public void changePhone(String phone, String smsCode, UserBeanService userBeanService, Bundle loadingArgs) {
        // The request body has only the keys newPhone and code; the current number is not sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("newPhone", phone);
        map.put("code", smsCode);

        // Unlike the two code requests below, this one uses applyMapLoadingSchedulers with the
        // caller's loadingArgs, so it can show a loading state while the change is submitted.
        mModel.setUserPhone(map)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView,loadingArgs))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object response) {
                        //更新缓存
                        try {
                            // Any failure while updating the cached user is caught and passed to
                            // Timber.e. That way it never blocks the event or the success
                            // callback below.
                            UserBean userBean = userBeanService.getUserBean();
                            // Only the phone is changed; the rest of the cached user is written
                            // back unchanged. If getUserBean returns null, setPhone throws a
                            // NullPointerException, which the catch below logs.
                            userBean.setPhone(phone);
                            userBeanService.setUserBean(userBean);
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                        // The event carries the phone argument passed to the method, not a value
                        // read back from the cache.
                        EventPoster.postMinePhone(phone);
                        mRootView.setUserPhoneSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Here the view hears about the failure before super.onError passes the
                        // error to errorHandler; getSmsCode and getVoiceCode use the opposite
                        // order.
                        mRootView.setUserPhoneFail();
                        super.onError(t);
                    }
                });
    }

    public void getSmsCode(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The type value 5 is stored as an Integer; getVoiceCode sends the same value.
        map.put("type", 5);
        mModel.getSMSCode(map)
                .compose(RxUtil.applyMapSchedulers(mRootView))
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
     * 获取语音验证码
     *
     * @param phone
     */
    public void getVoiceCode(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 5);
        // Same request body as getSmsCode; only the model call and the view callbacks differ.
        mModel.getVoiceCode(map)
                .compose(RxUtil.applyMapSchedulers(mRootView))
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

}
