/*
 * Supplies UserManageRegisterAddPresenter objects for the dependency graph. The presenter's
 * constructor receives the UserManageEditContract model and view. After that,
 * UserManageRegisterAddPresenterInjector assigns the error handler, application, image loader and
 * app manager to its fields. All six providers are stored at construction, via the constructor or
 * create, and every get() call queries each of them once. As a result, whether a dependency is
 * shared across presenters depends on the providers supplied.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.eltanex.key.mvp.contract.UserManageEditContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserManageRegisterAddPresenterFactory implements Factory<UserManageRegisterAddPresenter> {
  /**
   * Model and view are typed by UserManageEditContract even though the presenter's name says
   * RegisterAdd, so swapping in a different contract requires matching providers here, in the
   * constructor and in create.
   */
  private final Provider<UserManageEditContract.Model> modelProvider;
  private final Provider<UserManageEditContract.View> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public UserManageRegisterAddPresenterFactory(Provider<UserManageEditContract.Model> modelProvider, Provider<UserManageEditContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserManageRegisterAddPresenter get() {
    // Constructor arguments come first. Anything the presenter reads from errorHandler,
    // application, imageLoader or appManager is unset until the next four lines run.
    UserManageRegisterAddPresenter instance = new UserManageRegisterAddPresenter(modelProvider.get(), viewProvider.get());
    // Field injection proceeds in this order; a provider that throws stops get() before the
    // remaining fields are set, and nothing is returned.
    UserManageRegisterAddPresenterInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserManageRegisterAddPresenterInjector.injectApplication(instance, applicationProvider.get());
    UserManageRegisterAddPresenterInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserManageRegisterAddPresenterInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Same as calling the constructor, with no null checks; a null provider surfaces as a
   * NullPointerException inside get().
   */
  public static UserManageRegisterAddPresenterFactory create(Provider<UserManageEditContract.Model> modelProvider, Provider<UserManageEditContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new UserManageRegisterAddPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

}
