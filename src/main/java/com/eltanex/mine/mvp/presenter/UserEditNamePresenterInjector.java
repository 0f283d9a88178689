/*
 * Writes the five dependencies that UserEditNamePresenter does not receive in its constructor
 * directly into its fields, one static method per field.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserEditNamePresenterInjector {
  /**
   * Like every setter here, it does no null check and throws NullPointerException when instance is
   * null.
   */
  public static void injectErrorHandler(UserEditNamePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(UserEditNamePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(UserEditNamePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(UserEditNamePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  /**
   * The list reference is assigned, not copied, so the presenter shares one ArrayList with whoever
   * supplied it; a null list is stored as given.
   */
  public static void injectStatusBeans(UserEditNamePresenter instance, ArrayList<StatusBean> statusBeans) {
    instance.statusBeans = statusBeans;
  }
}
