/*
 * Creates DeviceListPresenter objects for Dagger. The six providers are kept as given, and nothing
 * is resolved until get() is called. Each call constructs a new presenter from the current model
 * and view, then passes it to DeviceListPresenterInjector to set the error handler, application,
 * image loader and app manager. Sharing between presenters follows from how the providers are
 * scoped, not from this class.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.mine.mvp.contract.DeviceListContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceListPresenterFactory implements Factory<DeviceListPresenter> {
  private final Provider<DeviceListContract.Model> modelProvider;

  private final Provider<DeviceListContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DeviceListPresenterFactory(Provider<DeviceListContract.Model> modelProvider,
      Provider<DeviceListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DeviceListPresenter get() {
    // Only the model and view reach the constructor. The other four fields are set afterwards, so
    // code in the presenter's constructor sees them as null.
    DeviceListPresenter instance =
        new DeviceListPresenter(modelProvider.get(), viewProvider.get());
    DeviceListPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DeviceListPresenterInjector.injectApplication(instance, applicationProvider.get());
    DeviceListPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DeviceListPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor. Nothing is validated here, so a null provider surfaces only
   * when get() calls it.
   */
  public static DeviceListPresenterFactory create(
      Provider<DeviceListContract.Model> modelProvider,
      Provider<DeviceListContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
