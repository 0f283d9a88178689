/*
 * Makes KeyModel objects for Dagger. The repository manager goes to the constructor, and
 * KeyModelInjector then sets the gson and application fields. Every get() builds a new model,
 * taking one value from each of the three providers.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyModelFactory implements Factory<KeyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public KeyModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KeyModel get() {
    return createModel();
  }

  /**
   * Field injection follows the constructor, so KeyModel's constructor cannot use gson or
   * application supplied here.
   */
  public KeyModel createModel() {
    KeyModel instance = new KeyModel(repositoryManagerProvider.get());
    KeyModelInjector.injectGson(instance, gsonProvider.get());
    KeyModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor that keeps the providers as given.
   */
  public static KeyModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new KeyModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
