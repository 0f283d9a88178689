/*
 * Produces UserManageUnregisterAddModel objects for Dagger. The constructor gets the repository
 * manager, and UserManageUnregisterAddModelInjector then writes Gson and Application into its
 * fields. Each get() call yields a new model and reads each of the three providers once, with no
 * other state in the factory.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManageUnregisterAddModelFactory
    implements Factory<UserManageUnregisterAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserManageUnregisterAddModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserManageUnregisterAddModel get() {
    return createModel();
  }

  /**
   * Both field writes happen after the constructor returns, so the constructor cannot use gson or
   * application from this factory; Gson is set before Application.
   */
  public UserManageUnregisterAddModel createModel() {
    UserManageUnregisterAddModel instance =
        new UserManageUnregisterAddModel(repositoryManagerProvider.get());
    UserManageUnregisterAddModelInjector.injectGson(instance, gsonProvider.get());
    UserManageUnregisterAddModelInjector.injectApplication(
        instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; the providers are stored as given, in the constructor's
   * order.
   */
  public static UserManageUnregisterAddModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserManageUnregisterAddModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
