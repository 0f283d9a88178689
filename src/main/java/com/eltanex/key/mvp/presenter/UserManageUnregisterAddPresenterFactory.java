/*
 * Builds UserManageUnregisterAddPresenter objects from seven providers; the factories above use
 * six. get() passes the model and view to the constructor. It then injects the error handler,
 * application, image loader and app manager through UserManageUnregisterAddPresenterInjector.
 * Last, it injects an ArrayList of StatusBean as the presenter's statusList. Each provider is
 * queried once per get() call, so whether the list is new or shared between presenters depends on
 * statusListProvider.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.key.mvp.contract.UserNationalityContract;
import com.eltanex.service.mine.entity.StatusBean;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManageUnregisterAddPresenterFactory implements Factory<UserManageUnregisterAddPresenter> {
  private final Provider<UserNationalityContract.Model> modelProvider;
  private final Provider<UserNationalityContract.View> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  /**
   * Extra dependency absent from the sibling factories; it is threaded through the constructor,
   * create and get(), so all three must change together if it is removed or retyped.
   */
  private final Provider<ArrayList<StatusBean>> statusListProvider;

  public UserManageUnregisterAddPresenterFactory(Provider<UserNationalityContract.Model> modelProvider, Provider<UserNationalityContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<ArrayList<StatusBean>> statusListProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.statusListProvider = statusListProvider;
  }

  @Override
  public UserManageUnregisterAddPresenter get() {
    // Model and view are typed by UserNationalityContract. statusList and the other injected
    // fields stay null until the calls below.
    UserManageUnregisterAddPresenter instance = new UserManageUnregisterAddPresenter(modelProvider.get(), viewProvider.get());
    UserManageUnregisterAddPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserManageUnregisterAddPresenterInjector.injectApplication(instance, applicationProvider.get());
    UserManageUnregisterAddPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserManageUnregisterAddPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    // statusList is injected last, so a failure in any earlier provider means the list provider is
    // never called for that get().
    UserManageUnregisterAddPresenterInjector.injectStatusList(instance, statusListProvider.get());
    return instance;
  }

  /**
   * Takes the seven providers in the constructor's order and passes them on unchanged, with no
   * validation.
   */
  public static UserManageUnregisterAddPresenterFactory create(Provider<UserNationalityContract.Model> modelProvider, Provider<UserNationalityContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<ArrayList<StatusBean>> statusListProvider) {
    return new UserManageUnregisterAddPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, statusListProvider);
  }

}
