/*
 * Static setters that each write one dependency into a field of a DoorFingerprintManagePresenter;
 * DoorFingerprintManagePresenterFactory.get() calls them right after construction. Each is a plain
 * assignment, so those fields must be visible in this package. A null presenter throws
 * NullPointerException, and a null value is stored as is.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link DoorFingerprintManagePresenter}
 */
public final class DoorFingerprintManagePresenterInjector {
    public static void injectErrorHandler(DoorFingerprintManagePresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectApplication(DoorFingerprintManagePresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectImageLoader(DoorFingerprintManagePresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }

    public static void injectAppManager(DoorFingerprintManagePresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

}
