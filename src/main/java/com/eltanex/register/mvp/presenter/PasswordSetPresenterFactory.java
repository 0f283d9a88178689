/*
 * Builds a PasswordSetPresenter from six providers. The model and view go to the constructor, then
 * the error handler, application, image loader and app manager are assigned through
 * PasswordSetPresenterMembersInjector. Each get() builds a new presenter and calls every provider
 * once, so presenters share a dependency only if a provider hands out the same object. The static
 * create method just wraps the constructor.
 */
package com.eltanex.register.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.register.mvp.contract.PasswordSetContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implements Dagger's Factory, so it can serve wherever a Provider of this presenter is expected.
 */
public final class PasswordSetPresenterFactory implements Factory<PasswordSetPresenter> {
  private final Provider<PasswordSetContract.Model> modelProvider;

  private final Provider<PasswordSetContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PasswordSetPresenterFactory(
      Provider<PasswordSetContract.Model> modelProvider,
      Provider<PasswordSetContract.View> viewProvider,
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
  public PasswordSetPresenter get() {
    return createPresenter();
  }

  /**
   * Construction comes before field injection because the fields need an instance to be set on;
   * until all four inject calls return, the presenter's error handler and other fields are null.
   */
  public PasswordSetPresenter createPresenter() {
    PasswordSetPresenter instance =
        new PasswordSetPresenter(modelProvider.get(), viewProvider.get());
    PasswordSetPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PasswordSetPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PasswordSetPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PasswordSetPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Stores the providers as given; none is resolved until get() is called.
   */
  public static PasswordSetPresenterFactory create(
      Provider<PasswordSetContract.Model> modelProvider,
      Provider<PasswordSetContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PasswordSetPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
