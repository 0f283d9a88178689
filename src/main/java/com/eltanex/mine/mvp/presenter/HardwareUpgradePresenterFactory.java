/*
 * Creates HardwareUpgradePresenter objects for Dagger. The constructor keeps six providers. Each
 * get() call builds a new presenter from the model and view providers, then fills its four
 * remaining fields through HardwareUpgradePresenterInjector. The model and view types come from
 * HardwareUpgradingContract, a name that differs from the presenter's. Values are fetched only
 * when get() runs, so scoping rests with the providers supplied.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.mine.mvp.contract.HardwareUpgradingContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HardwareUpgradePresenterFactory implements Factory<HardwareUpgradePresenter> {
  private final Provider<HardwareUpgradingContract.Model> modelProvider;

  private final Provider<HardwareUpgradingContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public HardwareUpgradePresenterFactory(
      Provider<HardwareUpgradingContract.Model> modelProvider,
      Provider<HardwareUpgradingContract.View> viewProvider,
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
  public HardwareUpgradePresenter get() {
    // Model and view are the only constructor arguments. The four fields below are written after
    // the constructor returns, so they cannot be used inside it.
    HardwareUpgradePresenter instance =
        new HardwareUpgradePresenter(modelProvider.get(), viewProvider.get());
    HardwareUpgradePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    HardwareUpgradePresenterInjector.injectApplication(instance, applicationProvider.get());
    HardwareUpgradePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    HardwareUpgradePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor and validates nothing, so a null provider is only noticed
   * when get() is called.
   */
  public static HardwareUpgradePresenterFactory create(
      Provider<HardwareUpgradingContract.Model> modelProvider,
      Provider<HardwareUpgradingContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new HardwareUpgradePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
