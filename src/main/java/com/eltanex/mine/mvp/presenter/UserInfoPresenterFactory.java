/*
 * Builds UserInfoPresenter objects for Dagger from six stored providers. A call to get or
 * createPresenter reads each provider once and gives the model and view to the UserInfoPresenter
 * constructor. It then uses UserInfoPresenterInjector to set the error handler, application,
 * ImageLoader and AppManager fields. Every call produces a fresh presenter, since no instance is
 * kept.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.mine.mvp.contract.UserInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Raw Factory implementation, so the interface method get is typed to return Object.
 */
public final class UserInfoPresenterFactory implements Factory {
  private final Provider<UserInfoContract.Model> modelProvider;

  private final Provider<UserInfoContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public UserInfoPresenterFactory(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Order of provider calls: model, view, error handler, application, ImageLoader, AppManager.
   * Only model and view are available during construction; the other four fields stay unset until
   * the constructor has returned. An exception from any provider propagates and no presenter is
   * returned.
   */
  public UserInfoPresenter createPresenter() {
    UserInfoPresenter instance =
        new UserInfoPresenter(modelProvider.get(), viewProvider.get());
    UserInfoPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserInfoPresenterInjector.injectApplication(instance, applicationProvider.get());
    UserInfoPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserInfoPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same result as the constructor; the providers must be given in the order model, view, error
   * handler, application, ImageLoader, AppManager.
   */
  public static UserInfoPresenterFactory create(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new UserInfoPresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
