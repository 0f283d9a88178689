package com.eltanex.key.mvp.presenter;

import android.app.Application;

import b.a.b_2;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Makes a new UserManageAddPresenter per call and keeps no instance. Each of the six providers is
 * queried once for every presenter built.
 */
public final class UserManageAddPresenterFactory implements b_2 {
  private final a_2<com.eltanex.key.mvp.contract.UserManageAddContract.Model> modelProvider;

  private final a_2<com.eltanex.key.mvp.contract.UserManageAddContract.View2> viewProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private final a_2<com.jess.arms.integration.d> appManagerProvider;

  public UserManageAddPresenterFactory(
      a_2<com.eltanex.key.mvp.contract.UserManageAddContract.Model> modelProvider,
      a_2<com.eltanex.key.mvp.contract.UserManageAddContract.View2> viewProvider,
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
   * Delegates to create(), so each call through the interface returns a distinct presenter.
   */
  @Override
  public Object b() {
    return create();
  }

  /**
   * Only model and view reach the constructor. The remaining four fields are filled after it
   * returns and are null during construction.
   */
  public UserManageAddPresenter create() {
    UserManageAddPresenter instance = new UserManageAddPresenter(modelProvider.b(), viewProvider.b());
    UserManageAddPresenterInjector.setErrorHandler(instance, errorHandlerProvider.b());
    UserManageAddPresenterInjector.setApplication(instance, applicationProvider.b());
    UserManageAddPresenterInjector.setImageLoader(instance, imageLoaderProvider.b());
    UserManageAddPresenterInjector.setAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Holds the providers only. No presenter exists until b() or create() is called.
   */
  public static UserManageAddPresenterFactory create(
      a_2<com.eltanex.key.mvp.contract.UserManageAddContract.Model> modelProvider,
      a_2<com.eltanex.key.mvp.contract.UserManageAddContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<com.jess.arms.integration.d> appManagerProvider) {
    return new UserManageAddPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
