/*
 * Loads the user's profile when the lifecycle owner is created and hands it to the view. On
 * success it also stores the profile in the activity cache under the UserInfoBean simple class
 * name. On failure it stores null under that same key and reports failure. getCachedUserInfo reads
 * the key back and throws if nothing is there. Both cache accesses cast mRootView to BaseActivity,
 * so the view must be one.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.mine.mvp.contract.UserInfoContract;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;
import com.eltanex.sdk.http.utils.RxUtil;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    ImageLoader imageLoader;

    public UserInfoPresenter(UserInfoContract.Model model, UserInfoContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    /**
     * Tied to the lifecycle ON_CREATE event, so the first load starts without the view asking;
     * requestUserInfo is public and can also be called directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        requestUserInfo();
    }

    public void requestUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        // The parameter map is empty, so the request carries no parameters.
        mModel.getUserInfoBean(map).compose(RxUtil.applyMapSchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<UserInfoBean>(errorHandler) {
            @Override
            public void onNext(UserInfoBean userInfoBean) {
                handleUserInfo(userInfoBean);
            }

            public void handleUserInfo(UserInfoBean userInfoBean) {
                saveUserInfo(userInfoBean);
                mRootView.getUserInfoBeanSuccess(userInfoBean);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed request writes null under the same key a success would use.
                saveUserInfo(null);
                mRootView.getUserInfoBeanFial();
            }
        });
    }

    /**
     * 缓存用户信息
     *
     * @param userInfoBean
     */
    public void saveUserInfo(UserInfoBean userInfoBean) {
        ((BaseActivity) mRootView).provideCache().put(UserInfoBean.class.getSimpleName(), userInfoBean);
    }

    public UserInfoBean getCachedUserInfo() throws Exception {
        // The key is the simple class name, the same one saveUserInfo writes.
        UserInfoBean cachedUserInfo = (UserInfoBean) ((BaseActivity) mRootView).provideCache().get(UserInfoBean.class.getSimpleName());
        if (cachedUserInfo == null) {
            // A missing entry is reported as a NullPointerException with a message meant for the
            // user, never as a null return, so callers must catch it.
            throw new NullPointerException("网络不可用，尝试下拉刷新数据");
        } else {
            return cachedUserInfo;
        }
    }

}
