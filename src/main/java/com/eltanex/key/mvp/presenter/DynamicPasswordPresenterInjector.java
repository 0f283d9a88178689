/*
 * Static setters that place each injected value straight into a DynamicPasswordPresenter field;
 * the factory calls all four right after building it.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicPasswordPresenterInjector {
  /**
   * The value is assigned as given, with no null check, and any later call replaces it.
   */
  public static void setErrorHandler(DynamicPasswordPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(DynamicPasswordPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(DynamicPasswordPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(DynamicPasswordPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
