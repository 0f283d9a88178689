/*
 * Writes the error handler, application, ImageLoader and AppManager into a
 * UserSwitchRoomModePresenter after construction, one static method per field.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserSwitchRoomModePresenterInjector {
  /**
   * The setters check nothing: a null value is stored as given, a null instance throws
   * NullPointerException, and since each writes a separate field their order does not matter.
   */
  public static void injectErrorHandler(UserSwitchRoomModePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(UserSwitchRoomModePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(UserSwitchRoomModePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(UserSwitchRoomModePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
