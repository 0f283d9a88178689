/*
 * Static setters used by UserManageUnregisterAddPresenterFactory.get() to write dependencies into
 * a UserManageUnregisterAddPresenter after construction. Four of them set the error handler,
 * application, image loader and app manager. The fifth stores the StatusBean list. Each is one
 * direct field assignment, so a null value is stored as is, and a null presenter throws
 * NullPointerException.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  把对象注入到 {@link UserManageUnregisterAddPresenter}
 */
public final class UserManageUnregisterAddPresenterInjector {
    public static void injectErrorHandler(UserManageUnregisterAddPresenter presenter, RxErrorHandler errorHandler) {
        presenter.errorHandler = errorHandler;
    }

    public static void injectApplication(UserManageUnregisterAddPresenter presenter, Application application) {
        presenter.application = application;
    }

    public static void injectImageLoader(UserManageUnregisterAddPresenter presenter, ImageLoader imageLoader) {
        presenter.imageLoader = imageLoader;
    }

    public static void injectAppManager(UserManageUnregisterAddPresenter presenter, AppManager appManager) {
        presenter.appManager = appManager;
    }

    /**
     * Stores the list reference itself, not a copy, so the presenter and whoever produced the list
     * see the same ArrayList, and changes made through either are visible to both.
     */
    public static void injectStatusList(UserManageUnregisterAddPresenter presenter, ArrayList<StatusBean> statusList) {
        presenter.statusList = statusList;
    }

}
