/*
 * Builds UserManageReletModel objects behind Dagger's Factory interface. The repository manager
 * goes into the constructor. UserManageReletModelInjector then stores the Gson and Application
 * values in the new model. Every get() builds a fresh instance and queries each of the three
 * providers once.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManageReletModelFactory implements Factory<UserManageReletModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserManageReletModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserManageReletModel get() {
    return createModel();
  }

  /**
   * Injection follows construction, so the model's constructor runs before gson and application
   * hold the values supplied here.
   */
  public UserManageReletModel createModel() {
    UserManageReletModel instance = new UserManageReletModel(repositoryManagerProvider.get());
    UserManageReletModelInjector.injectGson(instance, gsonProvider.get());
    UserManageReletModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static way to create the factory; the arguments are kept as passed.
   */
  public static UserManageReletModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserManageReletModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
