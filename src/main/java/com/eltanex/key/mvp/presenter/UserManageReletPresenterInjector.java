package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.b_2;
import com.jess.arms.integration.d;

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

    public static void injectImageLoader(UserManageReletPresenter presenter, b_2 imageLoader) {
        presenter.mImageLoader = imageLoader;
    }

    /**
     * Calling again overwrites the earlier value.
     */
    public static void injectAppManager(UserManageReletPresenter presenter, d appManager) {
        presenter.mAppManager = appManager;
    }

}
