/*
 * Supplies UserManageLiveRelationshipPresenter objects to Dagger, with model and view typed by
 * UserRelationshipContract. Six providers are stored; get() calls create(), which passes the model
 * and view to the constructor and then hands the error handler, application, image loader and app
 * manager to UserManageLiveRelationshipPresenterInjector. Here the injector methods carry an
 * inject prefix rather than the set prefix used by the other factories. Every call builds a new
 * presenter.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.eltanex.key.mvp.contract.UserRelationshipContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManageLiveRelationshipPresenterFactory implements Factory<UserManageLiveRelationshipPresenter> {
  /**
   * Model and view feed the constructor; the other four providers are used only by the inject
   * calls in create().
   */
  private final Provider<UserRelationshipContract.Model> modelProvider;

  private final Provider<UserRelationshipContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public UserManageLiveRelationshipPresenterFactory(
      Provider<UserRelationshipContract.Model> modelProvider,
      Provider<UserRelationshipContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The constructor only stores the references; no provider is called at this point.
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserManageLiveRelationshipPresenter get() {
    // Nothing is cached, so each get() returns a distinct presenter.
    return create();
  }

  public UserManageLiveRelationshipPresenter create() {
    // The four injected fields are set only after the constructor returns, so the constructor
    // cannot depend on them.
    UserManageLiveRelationshipPresenter instance = new UserManageLiveRelationshipPresenter(modelProvider.get(), viewProvider.get());
    // Each provider is called exactly once per build, in field order; if one throws, the partly
    // built presenter is dropped.
    UserManageLiveRelationshipPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserManageLiveRelationshipPresenterInjector.injectApplication(instance, applicationProvider.get());
    UserManageLiveRelationshipPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserManageLiveRelationshipPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Stores the six providers. A presenter is built only when get() or create() is called.
   */
  public static UserManageLiveRelationshipPresenterFactory create(
      Provider<UserRelationshipContract.Model> modelProvider,
      Provider<UserRelationshipContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new UserManageLiveRelationshipPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
