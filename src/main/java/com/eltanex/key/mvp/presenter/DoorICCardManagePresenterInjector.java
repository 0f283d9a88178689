package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.b_2;
import com.jess.arms.integration.d;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link DoorICCardManagePresenter}
 */
public final class DoorICCardManagePresenterInjector {
    /**
     * Bare field assignments with no null check. The target fields need package visibility for
     * these writes to compile.
     */
    public static void injectErrorHandler(DoorICCardManagePresenter presenter, RxErrorHandler errorHandler) {
        presenter.mErrorHandler = errorHandler;
    }

    public static void injectApplication(DoorICCardManagePresenter presenter, Application application) {
        presenter.mApplication = application;
    }

    public static void injectImageLoader(DoorICCardManagePresenter presenter, b_2 imageLoader) {
        presenter.mImageLoader = imageLoader;
    }

    /**
     * Repeated calls keep only the last value.
     */
    public static void injectAppManager(DoorICCardManagePresenter presenter, d appManager) {
        presenter.mAppManager = appManager;
    }

}
