/*
 * Builds AboutPresenter objects for Dagger. The constructor only stores six providers. Each get()
 * call creates a new presenter from the model and view providers, then sets its remaining four
 * fields through AboutPresenterInjector. No dependency is fetched until get() runs, so whether two
 * presenters share an instance depends on the providers passed in.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.mine.mvp.contract.AboutContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  private final Provider<AboutContract.Model> modelProvider;

  private final Provider<AboutContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AboutPresenterFactory(Provider<AboutContract.Model> modelProvider,
      Provider<AboutContract.View> viewProvider,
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
  public AboutPresenter get() {
    // Model and view go in through the constructor. The error handler, application, image loader
    // and app manager are written after it returns, so they are still null while the constructor
    // body runs.
    AboutPresenter instance =
        new AboutPresenter(modelProvider.get(), viewProvider.get());
    AboutPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AboutPresenterInjector.injectApplication(instance, applicationProvider.get());
    AboutPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AboutPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Does the same as the constructor. It checks nothing, so a null provider only fails later, when
   * get() calls it.
   */
  public static AboutPresenterFactory create(
      Provider<AboutContract.Model> modelProvider,
      Provider<AboutContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AboutPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
