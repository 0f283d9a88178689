/*
 * Builds DoorFingerprintManagePresenter objects by drawing each dependency from a Provider at the
 * moment get() runs. The six providers are captured once, through either the constructor or
 * create, and are reused on every get() call. Construction has two phases. First, the
 * FingerprintContract model and view go into the presenter's constructor. Then
 * DoorFingerprintManagePresenterInjector writes the error handler, application, image loader and
 * app manager straight into the presenter's fields.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.key.mvp.contract.FingerprintContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorFingerprintManagePresenterFactory implements Factory<DoorFingerprintManagePresenter> {
  /**
   * Each provider is queried once per get() call rather than once at construction. Whether a call
   * yields a fresh object or a shared one depends on the provider, not on this class.
   */
  private final Provider<FingerprintContract.Model> modelProvider;
  private final Provider<FingerprintContract.View> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public DoorFingerprintManagePresenterFactory(Provider<FingerprintContract.Model> modelProvider, Provider<FingerprintContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DoorFingerprintManagePresenter get() {
    // The constructor sees only model and view. errorHandler, application, imageLoader and
    // appManager are null until the injector calls below finish.
    DoorFingerprintManagePresenter instance = new DoorFingerprintManagePresenter(modelProvider.get(), viewProvider.get());
    // If any provider throws from here on, the partly filled instance is dropped and the exception
    // propagates out of get() without anything being returned.
    DoorFingerprintManagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DoorFingerprintManagePresenterInjector.injectApplication(instance, applicationProvider.get());
    DoorFingerprintManagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DoorFingerprintManagePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Does the same as calling the constructor. It does no null checks, so a null provider only
   * fails with a NullPointerException on the first get().
   */
  public static DoorFingerprintManagePresenterFactory create(Provider<FingerprintContract.Model> modelProvider, Provider<FingerprintContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new DoorFingerprintManagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

}
