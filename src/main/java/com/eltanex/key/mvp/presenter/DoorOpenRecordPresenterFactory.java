package com.eltanex.key.mvp.presenter;

import android.app.Application;

import b.a.b_2;

import com.eltanex.key.mvp.contract.DoorOpenRecordContract;

import javax.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a new DoorOpenRecordPresenter on every call and caches nothing. Each call asks each of
 * the six providers once.
 */
public final class DoorOpenRecordPresenterFactory implements b_2 {
  private final a_2<DoorOpenRecordContract.Model> modelProvider;

  private final a_2<DoorOpenRecordContract.View2> viewProvider;

  private final a_2<RxErrorHandler> errorHandlerProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider;

  private final a_2<com.jess.arms.integration.d> appManagerProvider;

  public DoorOpenRecordPresenterFactory(
      a_2<DoorOpenRecordContract.Model> modelProvider,
      a_2<DoorOpenRecordContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<com.jess.arms.integration.d> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Delegates to create(), so every call through the interface yields a separate presenter.
   */
  @Override
  public Object b() {
    return create();
  }

  /**
   * Model and view go through the constructor. The other four values are set only after the
   * presenter exists, so its constructor and field initializers see them as null.
   */
  public DoorOpenRecordPresenter create() {
    DoorOpenRecordPresenter instance = new DoorOpenRecordPresenter(modelProvider.b(), viewProvider.b());
    DoorOpenRecordPresenterInjector.setErrorHandler(instance, errorHandlerProvider.b());
    DoorOpenRecordPresenterInjector.setApplication(instance, applicationProvider.b());
    DoorOpenRecordPresenterInjector.setImageLoader(instance, imageLoaderProvider.b());
    DoorOpenRecordPresenterInjector.setAppManager(instance, appManagerProvider.b());
    return instance;
  }

  /**
   * Only stores the providers. No presenter is built until b() or create() is called.
   */
  public static DoorOpenRecordPresenterFactory create(
      a_2<DoorOpenRecordContract.Model> modelProvider,
      a_2<DoorOpenRecordContract.View2> viewProvider,
      a_2<RxErrorHandler> errorHandlerProvider,
      a_2<Application> applicationProvider,
      a_2<com.jess.arms.http.imageloader.b_2> imageLoaderProvider,
      a_2<com.jess.arms.integration.d> appManagerProvider) {
    return new DoorOpenRecordPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
