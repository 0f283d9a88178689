/*
 * Creates KeyPresenter objects for Dagger from six providers held in final fields. get() simply
 * calls create(), which constructs the presenter from the model and view and then assigns the
 * error handler, application, image loader and app manager via KeyPresenterInjector. A new
 * presenter comes from every call, with each provider asked once.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.eltanex.key.mvp.contract.KeyContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyPresenterFactory implements Factory<KeyPresenter> {
  /**
   * Model and view are constructor arguments; the other four providers are used only by the
   * injector calls in create().
   */
  private final Provider<KeyContract.Model> modelProvider;

  private final Provider<KeyContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public KeyPresenterFactory(
      Provider<KeyContract.Model> modelProvider,
      Provider<KeyContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // No provider is called while the factory is being set up.
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public KeyPresenter get() {
    // Delegates so that Dagger and direct callers share the one build path.
    return create();
  }

  public KeyPresenter create() {
    // The four injected fields are written only after this line, so they are not yet available
    // inside the KeyPresenter constructor.
    KeyPresenter instance = new KeyPresenter(modelProvider.get(), viewProvider.get());
    KeyPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    KeyPresenterInjector.setApplication(instance, applicationProvider.get());
    KeyPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    KeyPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the providers only. A presenter appears only when get() or create() is called.
   */
  public static KeyPresenterFactory create(
      Provider<KeyContract.Model> modelProvider,
      Provider<KeyContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new KeyPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
