/*
 * Supplies DoorFingerprintManageModel objects through Dagger's Factory interface. createModel
 * passes the repository manager and OkHttpClient to the model's constructor. It then hands Gson
 * and Application to DoorFingerprintManageModelInjector, which writes them into the new object's
 * fields. Each get() builds a fresh model and reads every provider once.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DoorFingerprintManageModelFactory implements Factory<DoorFingerprintManageModel> {
  /**
   * The providers are read on each createModel call, not when the factory is built.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DoorFingerprintManageModelFactory(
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
  public DoorFingerprintManageModel get() {
    return createModel();
  }

  /**
   * Gson and application are assigned only after the constructor returns, so the model's
   * constructor cannot see either value set here.
   */
  public DoorFingerprintManageModel createModel() {
    DoorFingerprintManageModel instance =
        new DoorFingerprintManageModel(
            repositoryManagerProvider.get(), okHttpClientProvider.get());
    DoorFingerprintManageModelInjector.injectGson(instance, gsonProvider.get());
    DoorFingerprintManageModelInjector.injectApplication(
        instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, with the same argument order. A null provider fails
   * only when get() later calls it.
   */
  public static DoorFingerprintManageModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DoorFingerprintManageModelFactory(
        repositoryManagerProvider, okHttpClientProvider, gsonProvider, applicationProvider);
  }
}
