/*
 * Produces SelectKeysPresenter objects for Dagger from six providers held in fields. get()
 * forwards to create(), which builds the presenter with the model and view and then sets four more
 * fields through SelectKeysPresenterInjector. Nothing is cached: each call builds a new presenter
 * and asks every provider for a value once, model first and app manager last.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectKeysPresenterFactory implements Factory<SelectKeysPresenter> {
  /**
   * Only this provider and the view provider are used for the constructor; the rest are used for
   * injection after it.
   */
  private final Provider<com.eltanex.key.mvp.contract.SelectKeysContract.Model> modelProvider;

  private final Provider<com.eltanex.key.mvp.contract.SelectKeysContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SelectKeysPresenterFactory(
      Provider<com.eltanex.key.mvp.contract.SelectKeysContract.Model> modelProvider,
      Provider<com.eltanex.key.mvp.contract.SelectKeysContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The providers are only stored here; none of them is called until create() runs.
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SelectKeysPresenter get() {
    // get() is what Dagger invokes; it carries no logic beyond create().
    return create();
  }

  public SelectKeysPresenter create() {
    // The presenter exists before its injected fields are set, so its constructor must not rely on
    // them.
    SelectKeysPresenter instance = new SelectKeysPresenter(modelProvider.get(), viewProvider.get());
    // An exception from any provider here stops the build, and the partly filled presenter is
    // never returned.
    SelectKeysPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    SelectKeysPresenterInjector.setApplication(instance, applicationProvider.get());
    SelectKeysPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    SelectKeysPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Keeps the providers and builds nothing until get() or create() is called.
   */
  public static SelectKeysPresenterFactory create(
      Provider<com.eltanex.key.mvp.contract.SelectKeysContract.Model> modelProvider,
      Provider<com.eltanex.key.mvp.contract.SelectKeysContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SelectKeysPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
