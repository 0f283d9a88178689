/*
 * Static setters that write UserManageAddPresenter's package-visible fields directly; the factory
 * runs all four just after construction.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManageAddPresenterInjector {
  /**
   * The value is stored exactly as passed, null included, and a later call overwrites it.
   */
  public static void setErrorHandler(UserManageAddPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(UserManageAddPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(UserManageAddPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(UserManageAddPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
