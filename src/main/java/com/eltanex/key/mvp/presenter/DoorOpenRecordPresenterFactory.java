/*
 * Builds DoorOpenRecordPresenter objects for Dagger from six stored providers. get() hands off to
 * create(), which passes the model and view into the constructor and then sets the error handler,
 * application, image loader and app manager through DoorOpenRecordPresenterInjector. Every call
 * makes a new presenter, and each provider's get() is called once per build, in field order.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import dagger.internal.Factory;

import com.eltanex.key.mvp.contract.DoorOpenRecordContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorOpenRecordPresenterFactory implements Factory<DoorOpenRecordPresenter> {
  /**
   * The model and view providers feed the constructor; the other four feed the injector setters
   * after the object exists.
   */
  private final Provider<DoorOpenRecordContract.Model> modelProvider;

  private final Provider<DoorOpenRecordContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public DoorOpenRecordPresenterFactory(
      Provider<DoorOpenRecordContract.Model> modelProvider,
      Provider<DoorOpenRecordContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // Only references are stored and no provider is called, so a provider that fails shows up
    // first in create(), not here.
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DoorOpenRecordPresenter get() {
    // Nothing is cached, so two calls to get() return two distinct presenters.
    return create();
  }

  public DoorOpenRecordPresenter create() {
    // The four injected fields are assigned only after the constructor returns, so the presenter's
    // constructor cannot see them.
    DoorOpenRecordPresenter instance = new DoorOpenRecordPresenter(modelProvider.get(), viewProvider.get());
    // If any provider throws from here on, the partly built presenter is dropped and never
    // returned.
    DoorOpenRecordPresenterInjector.setErrorHandler(instance, errorHandlerProvider.get());
    DoorOpenRecordPresenterInjector.setApplication(instance, applicationProvider.get());
    DoorOpenRecordPresenterInjector.setImageLoader(instance, imageLoaderProvider.get());
    DoorOpenRecordPresenterInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. No presenter is built until get() or create() is called.
   */
  public static DoorOpenRecordPresenterFactory create(
      Provider<DoorOpenRecordContract.Model> modelProvider,
      Provider<DoorOpenRecordContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new DoorOpenRecordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
