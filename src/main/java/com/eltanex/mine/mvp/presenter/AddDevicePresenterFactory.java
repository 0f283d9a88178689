/*
 * Builds AddDevicePresenter objects for Dagger. The constructor stores six providers and nothing
 * else. Each get() call asks the model and view providers for values, constructs a new presenter
 * with them, and then has AddDevicePresenterInjector fill the four remaining fields. Providers are
 * called once per get(), so whether values are shared between presenters depends entirely on the
 * providers given.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.mine.mvp.contract.AddDeviceContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddDevicePresenterFactory implements Factory<AddDevicePresenter> {
  private final Provider<AddDeviceContract.Model> modelProvider;

  private final Provider<AddDeviceContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AddDevicePresenterFactory(Provider<AddDeviceContract.Model> modelProvider,
      Provider<AddDeviceContract.View> viewProvider,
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
  public AddDevicePresenter get() {
    // The constructor receives only the model and view. The error handler, application, image
    // loader and app manager are assigned afterwards, so none of them can be used inside the
    // presenter's constructor.
    AddDevicePresenter instance =
        new AddDevicePresenter(modelProvider.get(), viewProvider.get());
    AddDevicePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AddDevicePresenterInjector.injectApplication(instance, applicationProvider.get());
    AddDevicePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AddDevicePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same as the constructor. Providers are stored without checks, so a null one is only noticed
   * when get() runs.
   */
  public static AddDevicePresenterFactory create(
      Provider<AddDeviceContract.Model> modelProvider,
      Provider<AddDeviceContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AddDevicePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
