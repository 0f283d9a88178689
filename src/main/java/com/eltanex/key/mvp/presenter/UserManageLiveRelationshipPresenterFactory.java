package com.eltanex.key.mvp.presenter;

import android.app.Application;

import b.a.b_2;

import com.eltanex.key.mvp.contract.UserRelationshipContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new UserManageLiveRelationshipPresenter on each call with no caching. Unlike the other
 * factories here, it fills fields through the injector's inject* methods rather than set*.
 */
public final class UserManageLiveRelationshipPresenterFactory implements b_2 {
  private final a_2<UserRelationshipContract.Model> modelProvider;

  private final a_2<UserRelationshipContract.View2> viewProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private final a_2<com.jess.arms.integration.d> appManagerProvider;

  public UserManageLiveRelationshipPresenterFactory(
      a_2<UserRelationshipContract.Model> modelProvider,
      a_2<UserRelationshipContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<com.jess.arms.integration.d> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Delegates to create(), so each call through the interface gives a fresh presenter.
   */
  @Override
  public Object b() {
    return create();
  }

  /**
   * Model and view go through the constructor. The error handler, application, image loader and
   * app manager are injected afterwards, so they are null until construction finishes.
   */
  public UserManageLiveRelationshipPresenter create() {
    UserManageLiveRelationshipPresenter instance = new UserManageLiveRelationshipPresenter(modelProvider.b(), viewProvider.b());
    UserManageLiveRelationshipPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.b());
    UserManageLiveRelationshipPresenterInjector.injectApplication(instance, applicationProvider.b());
    UserManageLiveRelationshipPresenterInjector.injectImageLoader(instance, imageLoaderProvider.b());
    UserManageLiveRelationshipPresenterInjector.injectAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Stores the six providers. A presenter is built only when b() or create() is called.
   */
  public static UserManageLiveRelationshipPresenterFactory create(
      a_2<UserRelationshipContract.Model> modelProvider,
      a_2<UserRelationshipContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<com.jess.arms.integration.d> appManagerProvider) {
    return new UserManageLiveRelationshipPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
