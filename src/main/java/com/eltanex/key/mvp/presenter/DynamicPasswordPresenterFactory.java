package com.eltanex.key.mvp.presenter;

import android.app.Application;

import b.a.b_2;

import com.eltanex.key.mvp.contract.DynamicPasswordContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new DynamicPasswordPresenter on every call with no caching. Each provider is asked once
 * per build.
 */
public final class DynamicPasswordPresenterFactory implements b_2 {
  private final a_2<DynamicPasswordContract.Model> modelProvider;

  private final a_2<DynamicPasswordContract.View2> viewProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private final a_2<com.jess.arms.integration.d> appManagerProvider;

  public DynamicPasswordPresenterFactory(
      a_2<DynamicPasswordContract.Model> modelProvider,
      a_2<DynamicPasswordContract.View2> viewProvider,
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
   * Delegates to create(), so each call through the interface gives a separate presenter.
   */
  @Override
  public Object b() {
    return create();
  }

  /**
   * Only model and view are available inside the constructor. The error handler, application,
   * image loader and app manager are set afterwards and are null until then.
   */
  public DynamicPasswordPresenter create() {
    DynamicPasswordPresenter instance = new DynamicPasswordPresenter(modelProvider.b(), viewProvider.b());
    DynamicPasswordPresenterInjector.setErrorHandler(instance, errorHandlerProvider.b());
    DynamicPasswordPresenterInjector.setApplication(instance, applicationProvider.b());
    DynamicPasswordPresenterInjector.setImageLoader(instance, imageLoaderProvider.b());
    DynamicPasswordPresenterInjector.setAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Stores the six providers and builds nothing until b() or create() runs.
   */
  public static DynamicPasswordPresenterFactory create(
      a_2<DynamicPasswordContract.Model> modelProvider,
      a_2<DynamicPasswordContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<com.jess.arms.integration.d> appManagerProvider) {
    return new DynamicPasswordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
