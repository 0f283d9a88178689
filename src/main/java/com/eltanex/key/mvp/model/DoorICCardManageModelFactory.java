/*
 * Supplies DoorICCardManageModel objects through Dagger's Factory interface. The repository
 * manager goes into the model's constructor. DoorICCardManageModelInjector then writes the Gson
 * and Application values into the new object. Every get() call builds a fresh model and reads each
 * of the three providers once.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoorICCardManageModelFactory implements Factory<DoorICCardManageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DoorICCardManageModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DoorICCardManageModel get() {
    return createModel();
  }

  /**
   * Both field writes follow construction, so the model's constructor runs before gson and
   * application hold these values.
   */
  public DoorICCardManageModel createModel() {
    DoorICCardManageModel instance = new DoorICCardManageModel(repositoryManagerProvider.get());
    DoorICCardManageModelInjector.injectGson(instance, gsonProvider.get());
    DoorICCardManageModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static route to the constructor; the providers are stored exactly as passed.
   */
  public static DoorICCardManageModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DoorICCardManageModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
