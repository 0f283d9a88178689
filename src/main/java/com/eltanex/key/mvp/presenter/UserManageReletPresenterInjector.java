/*
 * One static setter per field: each assigns the error handler, application, image loader or app
 * manager directly on a UserManageReletPresenter. UserManageReletPresenterFactory.get() calls them
 * after construction. A null value is stored unchanged, and a null presenter throws
 * NullPointerException.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link UserManageReletPresenter}
 */
public final class UserManageReletPresenterInjector {
    public static void injectErrorHandler(UserManageReletPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectApplication(UserManageReletPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectImageLoader(UserManageReletPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }

    public static void injectAppManager(UserManageReletPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

}
