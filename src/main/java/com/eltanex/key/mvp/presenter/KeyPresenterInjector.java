/*
 * Static setters that assign KeyPresenter's package-visible fields directly; the factory uses them
 * right after construction.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyPresenterInjector {
  /**
   * Assigns without any check; null is stored as is and a repeated call overwrites the field.
   */
  public static void setErrorHandler(KeyPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(KeyPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(KeyPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(KeyPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
