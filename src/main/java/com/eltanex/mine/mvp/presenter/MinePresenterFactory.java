/*
 * Builds MinePresenter objects for Dagger from six providers. The constructor or the static create
 * method stores the providers. Each call to get or createPresenter then reads one value from every
 * provider and passes the model and view to the MinePresenter constructor. The remaining four
 * values go through MinePresenterInjector, which writes them into fields of the new presenter.
 * Nothing is cached, so every call returns a new presenter.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.mine.mvp.contract.MineContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implements the raw Factory type, so get is declared to return Object; callers that need a
 * MinePresenter call createPresenter or cast the result.
 */
public final class MinePresenterFactory implements Factory {
  private final Provider<MineContract.Model> modelProvider;

  private final Provider<MineContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public MinePresenterFactory(
      Provider<MineContract.Model> modelProvider,
      Provider<MineContract.View> viewProvider,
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
  public Object get() {
    return createPresenter();
  }

  /**
   * Providers are called in this order: model, then view (Java evaluates constructor arguments
   * left to right), then error handler, application, ImageLoader and AppManager. Those last four
   * are still unset while the constructor runs, so constructor code must not rely on them.
   */
  public MinePresenter createPresenter() {
    MinePresenter instance =
        new MinePresenter(modelProvider.get(), viewProvider.get());
    MinePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MinePresenterInjector.injectApplication(instance, applicationProvider.get());
    MinePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MinePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor and takes the providers in the same order.
   */
  public static MinePresenterFactory create(
      Provider<MineContract.Model> modelProvider,
      Provider<MineContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MinePresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
