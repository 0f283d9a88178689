/*
 * Builds UserManagePresenter objects for the dependency graph from six providers held in final
 * fields. In get(), the UserManageMainContract model and view go to the constructor first. Then
 * UserManagePresenterInjector sets the error handler, application, image loader and app manager in
 * that order before the presenter is returned. Each dependency is fetched from its provider on
 * every get() call.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.key.mvp.contract.UserManageMainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManagePresenterFactory implements Factory<UserManagePresenter> {
  /**
   * Held as providers rather than values, so every get() call pulls its dependencies at that
   * moment.
   */
  private final Provider<UserManageMainContract.Model> modelProvider;
  private final Provider<UserManageMainContract.View> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public UserManagePresenterFactory(Provider<UserManageMainContract.Model> modelProvider, Provider<UserManageMainContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserManagePresenter get() {
    // The four injected fields are unset while this constructor runs, so the constructor can use
    // only the model and view.
    UserManagePresenter instance = new UserManagePresenter(modelProvider.get(), viewProvider.get());
    UserManagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserManagePresenterInjector.injectApplication(instance, applicationProvider.get());
    UserManagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    // A provider that throws at any of these steps aborts get(), and the partly injected presenter
    // is never handed out.
    UserManagePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Mirrors the constructor without validation; passing a null provider fails only on the first
   * get().
   */
  public static UserManagePresenterFactory create(Provider<UserManageMainContract.Model> modelProvider, Provider<UserManageMainContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new UserManagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

}
