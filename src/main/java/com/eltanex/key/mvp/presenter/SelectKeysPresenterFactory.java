package com.eltanex.key.mvp.presenter;

import android.app.Application;

import b.a.b_2;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Produces a new SelectKeysPresenter on each call with nothing cached. Each provider is asked once
 * per presenter.
 */
public final class SelectKeysPresenterFactory implements b_2 {
  private final a_2<com.eltanex.key.mvp.contract.SelectKeysContract.Model> modelProvider;

  private final a_2<com.eltanex.key.mvp.contract.SelectKeysContract.View2> viewProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private final a_2<com.jess.arms.integration.d> appManagerProvider;

  public SelectKeysPresenterFactory(
      a_2<com.eltanex.key.mvp.contract.SelectKeysContract.Model> modelProvider,
      a_2<com.eltanex.key.mvp.contract.SelectKeysContract.View2> viewProvider,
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
   * Delegates to create(), so each call through the interface gets its own presenter.
   */
  @Override
  public Object b() {
    return create();
  }

  /**
   * Model and view are constructor arguments. The error handler, application, image loader and app
   * manager are injected after construction, so constructor code cannot rely on them.
   */
  public SelectKeysPresenter create() {
    SelectKeysPresenter instance = new SelectKeysPresenter(modelProvider.b(), viewProvider.b());
    SelectKeysPresenterInjector.setErrorHandler(instance, errorHandlerProvider.b());
    SelectKeysPresenterInjector.setApplication(instance, applicationProvider.b());
    SelectKeysPresenterInjector.setImageLoader(instance, imageLoaderProvider.b());
    SelectKeysPresenterInjector.setAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Keeps the providers and builds nothing until b() or create() is called.
   */
  public static SelectKeysPresenterFactory create(
      a_2<com.eltanex.key.mvp.contract.SelectKeysContract.Model> modelProvider,
      a_2<com.eltanex.key.mvp.contract.SelectKeysContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<com.jess.arms.integration.d> appManagerProvider) {
    return new SelectKeysPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
