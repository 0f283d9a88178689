/*
 * Creates DoorICCardManagePresenter objects for the dependency graph from six providers stored at
 * construction. In get(), the IcCardContract model and view are passed to the presenter's
 * constructor. The error handler, application, image loader and app manager are then assigned
 * through DoorICCardManagePresenterInjector in that order, and the finished presenter is returned.
 * Every dependency is fetched anew on each get() call, so sharing between presenters is decided by
 * the providers.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.key.mvp.contract.IcCardContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoorICCardManagePresenterFactory implements Factory<DoorICCardManagePresenter> {
  /**
   * Stored references only; no provider is invoked until get().
   */
  private final Provider<IcCardContract.Model> modelProvider;
  private final Provider<IcCardContract.View> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public DoorICCardManagePresenterFactory(Provider<IcCardContract.Model> modelProvider, Provider<IcCardContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DoorICCardManagePresenter get() {
    // Java evaluates arguments left to right, so the model provider is asked before the view
    // provider. Because the four injected fields are still unset here, the presenter's constructor
    // cannot rely on them.
    DoorICCardManagePresenter instance = new DoorICCardManagePresenter(modelProvider.get(), viewProvider.get());
    DoorICCardManagePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DoorICCardManagePresenterInjector.injectApplication(instance, applicationProvider.get());
    DoorICCardManagePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DoorICCardManagePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor that performs no validation; a null provider shows up
   * later as a NullPointerException inside get().
   */
  public static DoorICCardManagePresenterFactory create(Provider<IcCardContract.Model> modelProvider, Provider<IcCardContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new DoorICCardManagePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

}
