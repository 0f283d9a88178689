/*
 * Produces DoorManagePresenter objects: get() constructs the presenter from the DoorManageContract
 * model and view, then DoorManagePresenterInjector fills in the error handler, application, image
 * loader and app manager. The six providers are fixed at construction, through the constructor or
 * create, and each one is asked for a value on every get() call. Nothing is cached here, so
 * whether two presenters share a dependency depends entirely on the providers passed in.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.key.mvp.contract.DoorManageContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorManagePresenterFactory implements Factory<DoorManagePresenter> {
  /**
   * The order of these fields follows the constructor and create parameter order; callers must
   * pass providers in exactly that sequence.
   */
  private final Provider<DoorManageContract.Model> modelProvider;
  private final Provider<DoorManageContract.View> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public DoorManagePresenterFactory(Provider<DoorManageContract.Model> modelProvider, Provider<DoorManageContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DoorManagePresenter get() {
    // The constructor runs before any field injection, so the presenter's constructor sees
    // errorHandler, application, imageLoader and appManager still unset.
    DoorManagePresenter instance = new DoorManagePresenter(modelProvider.get(), viewProvider.get());
    DoorManagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DoorManagePresenterInjector.injectApplication(instance, applicationProvider.get());
    DoorManagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DoorManagePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static wrapper around the constructor with no checks of its own; null providers fail only when
   * get() calls them.
   */
  public static DoorManagePresenterFactory create(Provider<DoorManageContract.Model> modelProvider, Provider<DoorManageContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new DoorManagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

}
