/*
 * Static setters that assign each injected value directly to a UserManageListPresenter field; the
 * factory calls all four after construction.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManageListPresenterInjector {
  /**
   * The setter does no checking, so a null value is kept and a repeated call overwrites the field.
   */
  public static void setErrorHandler(UserManageListPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(UserManageListPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(UserManageListPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(UserManageListPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
