/*
 * Supplies SelectKeysModel objects through Dagger's Factory interface. The model is constructed
 * with the repository manager alone. SelectKeysModelInjector then writes Gson and Application into
 * its fields. Each get() yields a fresh instance and calls each of the three providers once.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectKeysModelFactory implements Factory<SelectKeysModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SelectKeysModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SelectKeysModel get() {
    return createModel();
  }

  /**
   * Gson and application are set after construction, so the model's constructor runs without them;
   * Gson is written first.
   */
  public SelectKeysModel createModel() {
    SelectKeysModel instance = new SelectKeysModel(repositoryManagerProvider.get());
    SelectKeysModelInjector.injectGson(instance, gsonProvider.get());
    SelectKeysModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; the argument order must match.
   */
  public static SelectKeysModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SelectKeysModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
