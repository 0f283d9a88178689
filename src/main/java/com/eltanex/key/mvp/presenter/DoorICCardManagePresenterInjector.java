/*
 * Assigns the error handler, application, image loader and app manager directly to a
 * DoorICCardManagePresenter's fields, one static method per field.
 * DoorICCardManagePresenterFactory.get() uses these after the constructor returns. Calling a
 * method again overwrites the earlier value, and a null presenter throws NullPointerException.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link DoorICCardManagePresenter}
 */
public final class DoorICCardManagePresenterInjector {
    public static void injectErrorHandler(DoorICCardManagePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectApplication(DoorICCardManagePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectImageLoader(DoorICCardManagePresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }

    public static void injectAppManager(DoorICCardManagePresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

}
