/*
 * Assigns the four package-private dependency fields of NotifyDetailsPresenter, with one static
 * setter per field. The factory calls all four right after construction. Each setter stores the
 * value as given, and the presenter's onDestroy sets the same fields back to null.
 */
package com.eltanex.notify.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 通知详情
 */
public final class NotifyDetailsPresenterInjector {
    public static void injectRxErrorHandler(NotifyDetailsPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectApplication(NotifyDetailsPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(NotifyDetailsPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(NotifyDetailsPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

}
