/*
 * Each method writes one dependency directly into the matching package-visible field of an
 * AddDevicePresenter. AddDevicePresenterFactory calls all four after construction. There is no
 * null check and no guard against a second call, which simply replaces the earlier value.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddDevicePresenterInjector {
  public static void injectErrorHandler(
      AddDevicePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      AddDevicePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      AddDevicePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(
      AddDevicePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
