/*
 * Creates HomePresenter instances for Dagger in two steps. get builds the presenter from the model
 * and view providers. It then sets the error handler, Application, ImageLoader and AppManager
 * through HomePresenter_MembersInjector. Because of that order, those four fields are still null
 * while the presenter's constructor runs. Every get call queries each provider again and returns a
 * new presenter, so any sharing depends on the providers.
 */
package com.eltanex.home.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.home.mvp.contract.HomeContract.HomeContractModel;
import com.eltanex.home.mvp.contract.HomeContract.HomeContractView;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeContractModel> modelProvider;

  private final Provider<HomeContractView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers rather than their values, so nothing is resolved until get is called.
   */
  public HomePresenter_Factory(
      Provider<HomeContractModel> modelProvider,
      Provider<HomeContractView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Only the model and view pass through the constructor; the presenter fetches the user service
    // itself and does not receive it here.
    HomePresenter instance =
        new HomePresenter(modelProvider.get(), rootViewProvider.get());
    HomePresenter_MembersInjector.setErrorHandler(instance, errorHandlerProvider.get());
    HomePresenter_MembersInjector.setApplication(instance, applicationProvider.get());
    HomePresenter_MembersInjector.setImageLoader(instance, imageLoaderProvider.get());
    HomePresenter_MembersInjector.setAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static shortcut for the constructor; it stores the arguments as given, without null checks.
   */
  public static HomePresenter_Factory create(
      Provider<HomeContractModel> modelProvider,
      Provider<HomeContractView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new HomePresenter_Factory(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
