/*
 * Produces PhoneCodeVerifyPresenter instances from six providers. Each get() passes the model and
 * view to the constructor, then sets the error handler, application, image loader and app manager
 * through PhoneCodeVerifyPresenterMembersInjector. Every call yields a new presenter and resolves
 * each provider again. The static create method only forwards its arguments to the constructor.
 */
package com.eltanex.register.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.register.mvp.contract.PhoneCodeVerifyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * As a Dagger Factory it also acts as a Provider, so components can request the presenter through
 * it.
 */
public final class PhoneCodeVerifyPresenterFactory implements Factory<PhoneCodeVerifyPresenter> {
  private final Provider<PhoneCodeVerifyContract.Model> modelProvider;

  private final Provider<PhoneCodeVerifyContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PhoneCodeVerifyPresenterFactory(
      Provider<PhoneCodeVerifyContract.Model> modelProvider,
      Provider<PhoneCodeVerifyContract.View> viewProvider,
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
  public PhoneCodeVerifyPresenter get() {
    return createPresenter();
  }

  /**
   * Field injection has to follow construction. The presenter's error handler, read when a code
   * request starts, stays null until injectErrorHandler runs.
   */
  public PhoneCodeVerifyPresenter createPresenter() {
    PhoneCodeVerifyPresenter instance =
        new PhoneCodeVerifyPresenter(modelProvider.get(), viewProvider.get());
    PhoneCodeVerifyPresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    PhoneCodeVerifyPresenterMembersInjector.injectApplication(
        instance, applicationProvider.get());
    PhoneCodeVerifyPresenterMembersInjector.injectImageLoader(
        instance, imageLoaderProvider.get());
    PhoneCodeVerifyPresenterMembersInjector.injectAppManager(
        instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Convenience entry point; equivalent to calling the constructor with the same providers.
   */
  public static PhoneCodeVerifyPresenterFactory create(
      Provider<PhoneCodeVerifyContract.Model> modelProvider,
      Provider<PhoneCodeVerifyContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PhoneCodeVerifyPresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
