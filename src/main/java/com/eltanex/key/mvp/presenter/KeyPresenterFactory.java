package com.eltanex.key.mvp.presenter;

import android.app.Application;

import b.a.b_2;

import com.eltanex.key.mvp.contract.KeyContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Creates a new KeyPresenter per call and keeps no instance. Each of the six providers is queried
 * once per call.
 */
public final class KeyPresenterFactory implements b_2 {
  private final a_2<KeyContract.Model> modelProvider;

  private final a_2<KeyContract.View2> viewProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private final a_2<com.jess.arms.integration.d> appManagerProvider;

  public KeyPresenterFactory(
      a_2<KeyContract.Model> modelProvider,
      a_2<KeyContract.View2> viewProvider,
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
   * Delegates to create(), so every call through the interface yields a separate presenter.
   */
  @Override
  public Object b() {
    return create();
  }

  /**
   * The constructor gets only model and view. The other four dependencies are assigned after
   * construction, so they are null there.
   */
  public KeyPresenter create() {
    KeyPresenter instance = new KeyPresenter(modelProvider.b(), viewProvider.b());
    KeyPresenterInjector.setErrorHandler(instance, errorHandlerProvider.b());
    KeyPresenterInjector.setApplication(instance, applicationProvider.b());
    KeyPresenterInjector.setImageLoader(instance, imageLoaderProvider.b());
    KeyPresenterInjector.setAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Wraps the providers only. A presenter appears only when b() or create() is called.
   */
  public static KeyPresenterFactory create(
      a_2<KeyContract.Model> modelProvider,
      a_2<KeyContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<com.jess.arms.integration.d> appManagerProvider) {
    return new KeyPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
