/*
 * Static setters that write DoorOpenRecordPresenter's package-visible fields directly; the factory
 * calls all four right after construction.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorOpenRecordPresenterInjector {
  /**
   * No check is made, so a null argument leaves the field null and a second call overwrites the
   * earlier value.
   */
  public static void setErrorHandler(DoorOpenRecordPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(DoorOpenRecordPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(DoorOpenRecordPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(DoorOpenRecordPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}
