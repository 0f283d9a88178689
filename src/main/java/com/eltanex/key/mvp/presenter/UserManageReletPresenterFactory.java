/*
 * Creates UserManageReletPresenter objects from six providers captured at construction. get()
 * builds the presenter with the ReletContract model and view, then calls
 * UserManageReletPresenterInjector to set the error handler, application, image loader and app
 * manager in turn. Because each provider is queried on every get() call, any sharing or scoping of
 * these dependencies is decided by the providers, not by this factory.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.key.mvp.contract.ReletContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManageReletPresenterFactory implements Factory<UserManageReletPresenter> {
  /**
   * Constructor and create take the providers in this field order; mixing up two providers of the
   * same generic type would not be caught here.
   */
  private final Provider<ReletContract.Model> modelProvider;
  private final Provider<ReletContract.View> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public UserManageReletPresenterFactory(Provider<ReletContract.Model> modelProvider, Provider<ReletContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserManageReletPresenter get() {
    // The model provider is evaluated before the view provider, and both run before any field
    // injection, so the constructor cannot use the injected fields.
    UserManageReletPresenter instance = new UserManageReletPresenter(modelProvider.get(), viewProvider.get());
    UserManageReletPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserManageReletPresenterInjector.injectApplication(instance, applicationProvider.get());
    UserManageReletPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserManageReletPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor that performs no validation of its arguments.
   */
  public static UserManageReletPresenterFactory create(Provider<ReletContract.Model> modelProvider, Provider<ReletContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new UserManageReletPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

}
