/*
 * Builds UserEditPhonePresenter objects for Dagger from six providers held in final fields. Each
 * get or createPresenter call reads every provider once, in a fixed sequence. It builds the
 * presenter from the model and view, then passes the other four values through
 * UserEditPhonePresenterInjector, which assigns them to the presenter's fields. Nothing is kept
 * between calls, so each call yields a separate presenter; whether its dependencies are shared
 * depends on what the providers return.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.mine.mvp.contract.UserEditPhoneContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Uses the raw Factory type, which is why get returns Object rather than UserEditPhonePresenter.
 */
public final class UserEditPhonePresenterFactory implements Factory {
  private final Provider<UserEditPhoneContract.Model> modelProvider;

  private final Provider<UserEditPhoneContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public UserEditPhonePresenterFactory(
      Provider<UserEditPhoneContract.Model> modelProvider,
      Provider<UserEditPhoneContract.View> viewProvider,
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

  /**
   * Delegates to createPresenter; callers that need the concrete type should call that method
   * instead of casting.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Model and view go to the constructor. The error handler, application, ImageLoader and AppManager are set
   * afterwards, so the constructor must not read them.
   */
  public UserEditPhonePresenter createPresenter() {
    // The model provider runs before the view provider because Java evaluates arguments left to
    // right, which matters if either provider has side effects.
    UserEditPhonePresenter instance =
        new UserEditPhonePresenter(modelProvider.get(), viewProvider.get());
    UserEditPhonePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserEditPhonePresenterInjector.injectApplication(instance, applicationProvider.get());
    UserEditPhonePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserEditPhonePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point equal to calling the constructor with the same six providers in the same
   * order.
   */
  public static UserEditPhonePresenterFactory create(
      Provider<UserEditPhoneContract.Model> modelProvider,
      Provider<UserEditPhoneContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new UserEditPhonePresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
