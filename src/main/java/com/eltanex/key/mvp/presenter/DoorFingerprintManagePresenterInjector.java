package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.b_2;
import com.jess.arms.integration.d;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link DoorFingerprintManagePresenter}
 */
public final class DoorFingerprintManagePresenterInjector {
    /**
     * Each method assigns the presenter field directly. Those fields must stay non-private and in
     * this package, and null passes through unchecked.
     */
    public static void injectErrorHandler(DoorFingerprintManagePresenter presenter, RxErrorHandler errorHandler) {
        presenter.mErrorHandler = errorHandler;
    }

    public static void injectApplication(DoorFingerprintManagePresenter presenter, Application application) {
        presenter.mApplication = application;
    }

    public static void injectImageLoader(DoorFingerprintManagePresenter presenter, b_2 imageLoader) {
        presenter.mImageLoader = imageLoader;
    }

    /**
     * A later call replaces any value set earlier.
     */
    public static void injectAppManager(DoorFingerprintManagePresenter presenter, d appManager) {
        presenter.mAppManager = appManager;
    }

}
