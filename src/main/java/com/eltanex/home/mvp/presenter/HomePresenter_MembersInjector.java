/*
 * Assigns the presenter's injected collaborators directly to its package-visible fields, one
 * setter per field. The factory calls them right after construction, so none of these values exist
 * inside the constructor.
 */
package com.eltanex.home.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_MembersInjector {

  public static void setErrorHandler(HomePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setApplication(HomePresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(HomePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(HomePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

}
