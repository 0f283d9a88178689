/*
 * Builds DoorManageModel objects for Dagger by calling its one-argument constructor with the
 * repository manager. It then fills in gson and application through DoorManageModelInjector. Each
 * get() makes a new instance, and the factory holds no state beyond its three providers.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoorManageModelFactory implements Factory<DoorManageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DoorManageModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DoorManageModel get() {
    return createModel();
  }

  /**
   * The injector calls run after the constructor, so gson and application are unavailable inside
   * it; Gson is set before Application.
   */
  public DoorManageModel createModel() {
    DoorManageModel instance = new DoorManageModel(repositoryManagerProvider.get());
    DoorManageModelInjector.injectGson(instance, gsonProvider.get());
    DoorManageModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Same result as the public constructor; the provider order here must match it.
   */
  public static DoorManageModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DoorManageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
