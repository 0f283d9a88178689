/*
 * Writes the error handler, application, image loader and app manager straight into fields of a
 * UserManageLiveRelationshipPresenter, with one static method per field. Each call simply
 * overwrites the field, so calling a method twice keeps the last value. A null value is stored
 * unchanged, and a null presenter raises NullPointerException. The target fields must be reachable
 * from this package for these assignments to compile.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link UserManageLiveRelationshipPresenter}
 */
public final class UserManageLiveRelationshipPresenterInjector {
    public static void injectErrorHandler(UserManageLiveRelationshipPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectApplication(UserManageLiveRelationshipPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectImageLoader(UserManageLiveRelationshipPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }

    public static void injectAppManager(UserManageLiveRelationshipPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

}
