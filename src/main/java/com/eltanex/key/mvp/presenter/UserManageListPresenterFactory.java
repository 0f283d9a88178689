/*
 * Makes UserManageListPresenter objects for Dagger from six providers held in fields, with
 * UserManageContract supplying the model and view types. get() defers to create(), which
 * constructs the presenter from model and view and then sets four fields through
 * UserManageListPresenterInjector. No result is cached, so each call builds a new presenter and
 * calls each provider once.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.eltanex.key.mvp.contract.UserManageContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManageListPresenterFactory implements Factory<UserManageListPresenter> {
  /**
   * This provider and the view provider are used in the constructor call; the remaining four are
   * used only for injection.
   */
  private final Provider<UserManageContract.Model> modelProvider;

  private final Provider<UserManageContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public UserManageListPresenterFactory(
      Provider<UserManageContract.Model> modelProvider,
      Provider<UserManageContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Only the references are kept here; no provider is called until a presenter is built.
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserManageListPresenter get() {
    // get() is the Factory method Dagger calls; it does exactly what create() does.
    return create();
  }

  public UserManageListPresenter create() {
    // The error handler, application, image loader and app manager are assigned after this line,
    // so the constructor cannot read them.
    UserManageListPresenter instance = new UserManageListPresenter(modelProvider.get(), viewProvider.get());
    UserManageListPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    UserManageListPresenterInjector.setApplication(instance, applicationProvider.get());
    UserManageListPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    UserManageListPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Just stores the providers and builds nothing until get() or create() runs.
   */
  public static UserManageListPresenterFactory create(
      Provider<UserManageContract.Model> modelProvider,
      Provider<UserManageContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new UserManageListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
