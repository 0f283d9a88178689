/*
 * Static setters used by DoorManagePresenterFactory.get() to place the error handler, application,
 * image loader and app manager into a DoorManagePresenter after construction. Each is one direct
 * field write, which requires package-level access to those fields. A null value is stored
 * unchanged.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link DoorManagePresenter}
 */
public final class DoorManagePresenterInjector {
    public static void injectErrorHandler(DoorManagePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectApplication(DoorManagePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectImageLoader(DoorManagePresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }

    public static void injectAppManager(DoorManagePresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

}
