/*
 * Dagger factory that builds a new LoginBindPresenter on each get(). It calls the constructor with
 * the model and view, then fills the five remaining fields through
 * LoginBindPresenter_MembersInjector. Each get() asks every provider again, so whether instances
 * are shared depends on how the providers are scoped. create is a static shortcut that forwards
 * all seven providers to the constructor.
 */
package com.eltanex.login.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.login.mvp.contract.LoginBindContract;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginBindPresenter_Factory implements Factory<LoginBindPresenter> {
  private final Provider<LoginBindContract.Model> modelProvider;

  private final Provider<LoginBindContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ArrayList<StatusBean>> statusListProvider;

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public LoginBindPresenter_Factory(
      Provider<LoginBindContract.Model> modelProvider,
      Provider<LoginBindContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ArrayList<StatusBean>> statusListProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.statusListProvider = statusListProvider;
  }

  @Override
  public LoginBindPresenter get() {
    // Constructor injection covers only the model and view. The other fields arrive by field
    // injection afterwards, so the presenter's constructor cannot use them.
    LoginBindPresenter instance = new LoginBindPresenter(modelProvider.get(), viewProvider.get());
    // Each injection calls its provider once. They all finish before the instance is returned, so
    // callers never see a presenter with these fields unset.
    LoginBindPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginBindPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    LoginBindPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginBindPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    LoginBindPresenter_MembersInjector.injectStatusList(instance, statusListProvider.get());
    return instance;
  }

  /**
   * Takes the same seven providers, in the same order as the constructor; swapping two providers
   * of the same generic type would still compile.
   */
  public static LoginBindPresenter_Factory create(
      Provider<LoginBindContract.Model> modelProvider,
      Provider<LoginBindContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ArrayList<StatusBean>> statusListProvider) {
    return new LoginBindPresenter_Factory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        statusListProvider);
  }
}
