/*
 * Builds UserManageAddPresenter objects for Dagger from six stored providers. get() calls
 * create(), which constructs the presenter from the model and view providers and then fills in the
 * error handler, application, image loader and app manager with UserManageAddPresenterInjector.
 * Each call returns a new presenter and calls every provider once, in the order the fields are
 * declared.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManageAddPresenterFactory implements Factory<UserManageAddPresenter> {
  /**
   * The model and view providers supply constructor arguments; the other four supply values that
   * are injected after construction.
   */
  private final Provider<com.eltanex.key.mvp.contract.UserManageAddContract.Model> modelProvider;

  private final Provider<com.eltanex.key.mvp.contract.UserManageAddContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public UserManageAddPresenterFactory(
      Provider<com.eltanex.key.mvp.contract.UserManageAddContract.Model> modelProvider,
      Provider<com.eltanex.key.mvp.contract.UserManageAddContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Storing the references is all the constructor does; no value is requested from any provider
    // yet.
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserManageAddPresenter get() {
    // Dagger goes through get(), which shares create()'s path, so both give the same result.
    return create();
  }

  public UserManageAddPresenter create() {
    // The injected fields are assigned only after this constructor call, so they are unset while
    // the constructor runs.
    UserManageAddPresenter instance = new UserManageAddPresenter(modelProvider.get(), viewProvider.get());
    UserManageAddPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    UserManageAddPresenterInjector.setApplication(instance, applicationProvider.get());
    UserManageAddPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    // The app manager is set last; if an earlier provider throws, the later fields are never set
    // and no presenter is returned.
    UserManageAddPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Holds the providers only. No presenter exists until get() or create() is called.
   */
  public static UserManageAddPresenterFactory create(
      Provider<com.eltanex.key.mvp.contract.UserManageAddContract.Model> modelProvider,
      Provider<com.eltanex.key.mvp.contract.UserManageAddContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new UserManageAddPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
