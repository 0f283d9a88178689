/*
 * Builds UserEditNamePresenter objects for Dagger from seven providers kept in final fields. Each
 * get or createPresenter call reads every provider once and constructs the presenter from the
 * model and view. UserEditNamePresenterInjector then writes the error handler, application,
 * ImageLoader, AppManager and a list of StatusBean into the presenter. That list provider is the
 * one addition to the six providers used by the other presenter factories here.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.mine.mvp.contract.UserEditNameContract;
import com.eltanex.service.mine.entity.StatusBean;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserEditNamePresenterFactory implements Factory {
  private final Provider<UserEditNameContract.Model> modelProvider;

  private final Provider<UserEditNameContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the ArrayList of StatusBean; the presenter keeps whatever list object this returns,
   * so changes made through any other reference to that same list are visible to the presenter.
   */
  private final Provider<ArrayList<StatusBean>> statusBeansProvider;

  public UserEditNamePresenterFactory(
      Provider<UserEditNameContract.Model> modelProvider,
      Provider<UserEditNameContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ArrayList<StatusBean>> statusBeansProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.statusBeansProvider = statusBeansProvider;
  }

  /**
   * Declared to return Object because Factory is used as a raw type; it delegates so both entry
   * points build the presenter the same way.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Steps run in this order: model provider, view provider, constructor, then error handler,
   * application, ImageLoader, AppManager and finally the status list. Nothing is injected before
   * the constructor returns, so statusBeans is still unset inside it. If any provider throws, the
   * exception propagates and the partly built presenter is not returned.
   */
  public UserEditNamePresenter createPresenter() {
    UserEditNamePresenter instance =
        new UserEditNamePresenter(modelProvider.get(), viewProvider.get());
    UserEditNamePresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserEditNamePresenterInjector.injectApplication(instance, applicationProvider.get());
    UserEditNamePresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserEditNamePresenterInjector.injectAppManager(instance, appManagerProvider.get());
    UserEditNamePresenterInjector.injectStatusBeans(instance, statusBeansProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; the seven providers must be passed in the same order.
   */
  public static UserEditNamePresenterFactory create(
      Provider<UserEditNameContract.Model> modelProvider,
      Provider<UserEditNameContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ArrayList<StatusBean>> statusBeansProvider) {
    return new UserEditNamePresenterFactory(
        modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, statusBeansProvider);
  }
}
