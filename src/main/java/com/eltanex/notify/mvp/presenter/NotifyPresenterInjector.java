/*
 * Assigns the four package-private dependency fields of NotifyPresenter, with one static setter
 * per field. Each stores its value as given, and the factory calls all of them right after
 * construction.
 */
package com.eltanex.notify.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NotifyPresenterInjector {
    public static void injectRxErrorHandler(NotifyPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectApplication(NotifyPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(NotifyPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(NotifyPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

}
