/*
 * Static setters that assign the RxErrorHandler, Application, ImageLoader and AppManager fields of
 * an existing BrowserPresenter. BrowserPresenterFactory calls all four right after construction.
 * Each setter stores its argument as given, null included, and does nothing else.
 */
package com.eltanex.web.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BrowserPresenterMembersInjector {
    public static void injectRxErrorHandler(BrowserPresenter instance,
            RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectApplication(BrowserPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(BrowserPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(BrowserPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
