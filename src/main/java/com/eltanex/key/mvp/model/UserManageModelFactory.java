/*
 * Supplies UserManageModel objects through Dagger's Factory interface. The repository manager is
 * passed to the constructor, and UserManageModelInjector then sets the gson and application
 * fields. Every get() returns a new instance, taking one value from each of the three providers.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManageModelFactory implements Factory<UserManageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserManageModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserManageModel get() {
    return createModel();
  }

  /**
   * Field values arrive only after the constructor has run, so the model's constructor cannot rely
   * on gson or application from here.
   */
  public UserManageModel createModel() {
    UserManageModel instance = new UserManageModel(repositoryManagerProvider.get());
    UserManageModelInjector.injectGson(instance, gsonProvider.get());
    UserManageModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static route to the constructor, with the same argument order.
   */
  public static UserManageModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserManageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
