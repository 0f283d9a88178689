/*
 * Makes UserManageRegisterAddModel objects for Dagger. The repository manager is given to the
 * constructor. UserManageRegisterAddModelInjector then fills in gson and application on the new
 * object. Each get() produces a separate model and draws one value from each of the three
 * providers.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManageRegisterAddModelFactory
    implements Factory<UserManageRegisterAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserManageRegisterAddModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserManageRegisterAddModel get() {
    return createModel();
  }

  /**
   * Gson and application are written after the constructor returns, so the model's constructor
   * cannot see them; Gson is assigned first.
   */
  public UserManageRegisterAddModel createModel() {
    UserManageRegisterAddModel instance =
        new UserManageRegisterAddModel(repositoryManagerProvider.get());
    UserManageRegisterAddModelInjector.injectGson(instance, gsonProvider.get());
    UserManageRegisterAddModelInjector.injectApplication(
        instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; the providers are stored unchanged and must follow the
   * constructor's order.
   */
  public static UserManageRegisterAddModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserManageRegisterAddModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
