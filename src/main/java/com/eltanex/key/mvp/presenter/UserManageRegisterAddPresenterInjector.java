/*
 * Static setters that write the error handler, application, image loader and app manager into a
 * UserManageRegisterAddPresenter. UserManageRegisterAddPresenterFactory.get() calls them right
 * after the constructor. Each is a plain assignment, so it needs package-level access to the
 * field. A null value is stored unchanged, and a null presenter throws NullPointerException.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link UserManageRegisterAddPresenter}
 */
public final class UserManageRegisterAddPresenterInjector {
    public static void injectErrorHandler(UserManageRegisterAddPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectApplication(UserManageRegisterAddPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectImageLoader(UserManageRegisterAddPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }

    public static void injectAppManager(UserManageRegisterAddPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

}
