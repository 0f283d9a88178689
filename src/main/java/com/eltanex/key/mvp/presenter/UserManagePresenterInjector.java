/*
 * Direct field setters for UserManagePresenter, called by UserManagePresenterFactory.get() once
 * the presenter is constructed. Each method performs a single assignment of the error handler,
 * application, image loader or app manager. A null value is stored unchanged, and a null presenter
 * throws NullPointerException.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link UserManagePresenter}
 */
public final class UserManagePresenterInjector {
    public static void injectErrorHandler(UserManagePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectApplication(UserManagePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectImageLoader(UserManagePresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }

    public static void injectAppManager(UserManagePresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

}
