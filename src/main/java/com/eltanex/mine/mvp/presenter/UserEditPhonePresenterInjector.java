/*
 * Assigns the error handler, application, ImageLoader and AppManager into a UserEditPhonePresenter
 * after it is constructed, one static method per field.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserEditPhonePresenterInjector {
  /**
   * No null checks here or in the other setters: a null value is stored as is, and a null instance
   * raises NullPointerException. The four setters write separate fields, so their order does not
   * affect the outcome.
   */
  public static void injectErrorHandler(UserEditPhonePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(UserEditPhonePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(UserEditPhonePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(UserEditPhonePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
