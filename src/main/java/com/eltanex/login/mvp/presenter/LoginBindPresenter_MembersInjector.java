/*
 * Static setters that write each dependency straight into a LoginBindPresenter's package-private
 * field. They must sit in the presenter's package because those fields have default access. The
 * factory calls all five right after constructing the presenter.
 */
package com.eltanex.login.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginBindPresenter_MembersInjector {
  public static void injectErrorHandler(LoginBindPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(LoginBindPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(LoginBindPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(LoginBindPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectStatusList(LoginBindPresenter instance, ArrayList<StatusBean> statusList) {
    instance.statusList = statusList;
  }
}
