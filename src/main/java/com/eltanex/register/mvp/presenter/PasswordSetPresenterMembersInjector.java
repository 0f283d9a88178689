/*
 * Static setters that each write one dependency straight into a PasswordSetPresenter's
 * package-private field, with no checks; the factory calls them right after construction.
 */
package com.eltanex.register.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PasswordSetPresenterMembersInjector {
  /**
   * Holds no state; the static setters need no instance.
   */
  public PasswordSetPresenterMembersInjector() {}

  public static void injectErrorHandler(
      PasswordSetPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(
      PasswordSetPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(PasswordSetPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectAppManager(PasswordSetPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }

}
