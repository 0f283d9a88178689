/*
 * Creates DynamicPasswordModel objects for Dagger. The repository manager and OkHttpClient go into
 * the constructor, then Gson and Application are written into fields through
 * DynamicPasswordModelInjector. Each get() returns a newly built model and reads all four
 * providers once.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DynamicPasswordModelFactory implements Factory<DynamicPasswordModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Only this provider's value reaches the constructor alongside the repository manager; Gson and
   * Application come later through field writes.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DynamicPasswordModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DynamicPasswordModel get() {
    return createModel();
  }

  /**
   * The two injector calls follow construction, so gson and application are not yet set by this
   * factory while the constructor runs.
   */
  public DynamicPasswordModel createModel() {
    DynamicPasswordModel instance =
        new DynamicPasswordModel(repositoryManagerProvider.get(), okHttpClientProvider.get());
    DynamicPasswordModelInjector.injectGson(instance, gsonProvider.get());
    DynamicPasswordModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; the four providers must be given in the same order.
   */
  public static DynamicPasswordModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DynamicPasswordModelFactory(
        repositoryManagerProvider, okHttpClientProvider, gsonProvider, applicationProvider);
  }
}
