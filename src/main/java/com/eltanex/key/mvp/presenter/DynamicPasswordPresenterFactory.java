/*
 * Supplies DynamicPasswordPresenter objects to Dagger from six providers kept in fields. get()
 * delegates to create(), which builds the presenter from the model and view providers and then
 * fills four more fields through DynamicPasswordPresenterInjector. No instance is cached, so each
 * call yields a new presenter and calls every provider's get() once.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.eltanex.key.mvp.contract.DynamicPasswordContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicPasswordPresenterFactory implements Factory<DynamicPasswordPresenter> {
  /**
   * This provider and the view provider go into the constructor; the remaining four go into the
   * injector after it.
   */
  private final Provider<DynamicPasswordContract.Model> modelProvider;

  private final Provider<DynamicPasswordContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public DynamicPasswordPresenterFactory(
      Provider<DynamicPasswordContract.Model> modelProvider,
      Provider<DynamicPasswordContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The constructor just keeps the references; nothing is requested from any provider until a
    // presenter is built.
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DynamicPasswordPresenter get() {
    // get() is the Factory entry point Dagger calls; it has the same result as create().
    return create();
  }

  public DynamicPasswordPresenter create() {
    // The model is fetched before the view, and both before any injected value, so provider side
    // effects happen in that order.
    DynamicPasswordPresenter instance = new DynamicPasswordPresenter(modelProvider.get(), viewProvider.get());
    // These assignments come after construction, so code inside the presenter's constructor still
    // sees the four fields unset.
    DynamicPasswordPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    DynamicPasswordPresenterInjector.setApplication(instance, applicationProvider.get());
    DynamicPasswordPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    DynamicPasswordPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Stores the six providers and builds nothing until get() or create() runs.
   */
  public static DynamicPasswordPresenterFactory create(
      Provider<DynamicPasswordContract.Model> modelProvider,
      Provider<DynamicPasswordContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new DynamicPasswordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
