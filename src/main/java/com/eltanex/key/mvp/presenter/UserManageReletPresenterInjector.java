package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link UserManageReletPresenter}
 */
public final class UserManageReletPresenterInjector {
    /**
     * Each method is a bare field write. The presenter fields it touches must remain
     * package-visible, and null is accepted unchanged.
     */
    public static void injectErrorHandler(UserManageReletPresenter presenter, RxErrorHandler errorHandler) {
        presenter.mErrorHandler = errorHandler;
    }

    public static void injectApplication(UserManageReletPresenter presenter, Application application) {
        presenter.mApplication = application;
    }

    public static void injectImageLoader(UserManageReletPresenter presenter, ImageLoader imageLoader) {
        presenter.mImageLoader = imageLoader;
    }

    /**
     * Calling again overwrites the earlier value.
     */
    public static void injectAppManager(UserManageReletPresenter presenter, AppManager appManager) {
        presenter.mAppManager = appManager;
    }

}
