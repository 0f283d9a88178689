package com.eltanex.key.mvp.presenter;

import android.app.Application;

import b.a.b_2;

import com.eltanex.key.mvp.contract.UserManageContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new UserManageListPresenter for every call and caches nothing. Each provider is asked
 * once per presenter.
 */
public final class UserManageListPresenterFactory implements b_2 {
  private final a_2<UserManageContract.Model> modelProvider;

  private final a_2<UserManageContract.View2> viewProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private final a_2<com.jess.arms.integration.d> appManagerProvider;

  public UserManageListPresenterFactory(
      a_2<UserManageContract.Model> modelProvider,
      a_2<UserManageContract.View2> viewProvider,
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
   * Delegates to create(), so every call through the interface produces a new presenter.
   */
  @Override
  public Object b() {
    return create();
  }

  /**
   * The constructor takes model and view only. The other four dependencies are set afterwards, so
   * they are null while the constructor runs.
   */
  public UserManageListPresenter create() {
    UserManageListPresenter instance = new UserManageListPresenter(modelProvider.b(), viewProvider.b());
    UserManageListPresenterInjector.setErrorHandler(instance, errorHandlerProvider.b());
    UserManageListPresenterInjector.setApplication(instance, applicationProvider.b());
    UserManageListPresenterInjector.setImageLoader(instance, imageLoaderProvider.b());
    UserManageListPresenterInjector.setAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Just stores the providers and builds nothing until b() or create() runs.
   */
  public static UserManageListPresenterFactory create(
      a_2<UserManageContract.Model> modelProvider,
      a_2<UserManageContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<com.jess.arms.integration.d> appManagerProvider) {
    return new UserManageListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
