/*
 * One static setter per injected dependency of PhoneCodeVerifyPresenter, each assigning its
 * argument to the matching package-private field unchecked; the factory runs them after
 * construction.
 */
package com.eltanex.register.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PhoneCodeVerifyPresenterMembersInjector {
  /**
   * Carries no state; callers use the static methods without an instance.
   */
  public PhoneCodeVerifyPresenterMembersInjector() {}

  public static void injectErrorHandler(
      PhoneCodeVerifyPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(
      PhoneCodeVerifyPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(
      PhoneCodeVerifyPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectAppManager(PhoneCodeVerifyPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }

}
