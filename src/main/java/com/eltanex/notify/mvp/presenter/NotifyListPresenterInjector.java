/*
 * Assigns the four package-private dependency fields of NotifyListPresenter, one setter each. The
 * factory calls them right after construction, and onDestroy later clears the same fields.
 */
package com.eltanex.notify.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 消息中心
 */
public final class NotifyListPresenterInjector {
    public static void injectRxErrorHandler(NotifyListPresenter instance, RxErrorHandler rxErrorHandler) {
        instance.rxErrorHandler = rxErrorHandler;
    }

    public static void injectApplication(NotifyListPresenter instance, Application application) {
        instance.application = application;
    }

    public static void injectImageLoader(NotifyListPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectAppManager(NotifyListPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

}
