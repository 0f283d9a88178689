/*
 * Static setters that put each injected dependency straight into a SelectKeysPresenter field; the
 * factory calls all four after construction.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectKeysPresenterInjector {
  /**
   * No check is made, so null is stored unchanged and a second call replaces the earlier value.
   */
  public static void setErrorHandler(SelectKeysPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(SelectKeysPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(SelectKeysPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(SelectKeysPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
