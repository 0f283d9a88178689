/*
 * Builds UserSwitchRoomModePresenter objects for Dagger from six providers stored at construction.
 * Each get or createPresenter call asks every provider for a value and creates the presenter from
 * the model and view. It then hands the remaining four values to
 * UserSwitchRoomModePresenterInjector, which writes them into the presenter's fields. No presenter
 * is cached, so repeated calls return distinct objects.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implements Factory as a raw type, so get returns Object and the typed result comes from
 * createPresenter.
 */
public final class UserSwitchRoomModePresenterFactory
    implements Factory {
  /**
   * Read first on every createPresenter call, before the view provider, because constructor
   * arguments are evaluated left to right.
   */
  private final Provider<UserSwitchRoomModeContract.Model> modelProvider;

  private final Provider<UserSwitchRoomModeContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public UserSwitchRoomModePresenterFactory(
      Provider<UserSwitchRoomModeContract.Model> modelProvider,
      Provider<UserSwitchRoomModeContract.View> viewProvider,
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
   * Delegates so that both entry points produce a presenter in the same way.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Providers are called in this order: model, view, error handler, application, ImageLoader, AppManager. Only model
   * and view reach the constructor; the rest are set afterwards, so the constructor sees them
   * unset.
   */
  public UserSwitchRoomModePresenter createPresenter() {
    UserSwitchRoomModePresenter instance =
        new UserSwitchRoomModePresenter(modelProvider.get(), viewProvider.get());
    UserSwitchRoomModePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserSwitchRoomModePresenterInjector.injectApplication(instance, applicationProvider.get());
    UserSwitchRoomModePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserSwitchRoomModePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor, taking the same six providers in the same order.
   */
  public static UserSwitchRoomModePresenterFactory create(
      Provider<UserSwitchRoomModeContract.Model> modelProvider,
      Provider<UserSwitchRoomModeContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new UserSwitchRoomModePresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
