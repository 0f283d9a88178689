/*
 * Sets the four post-construction dependencies of a UserInfoPresenter by assigning its fields
 * directly, so those fields must be reachable from this package.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserInfoPresenterInjector {
  /**
   * Each setter stores its argument unchanged, null included; a null instance throws
   * NullPointerException.
   */
  public static void injectErrorHandler(UserInfoPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(UserInfoPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(UserInfoPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(UserInfoPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
