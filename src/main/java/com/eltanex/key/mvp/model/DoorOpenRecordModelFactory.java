/*
 * Produces DoorOpenRecordModel objects behind Dagger's Factory interface. The constructor receives
 * only the repository manager. Gson and Application are pushed into fields afterwards by
 * DoorOpenRecordModelInjector. A fresh model comes back from every get(), and each provider is
 * queried once per call.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoorOpenRecordModelFactory implements Factory<DoorOpenRecordModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DoorOpenRecordModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DoorOpenRecordModel get() {
    return createModel();
  }

  /**
   * Values injected here land after construction finishes, so the model's constructor cannot
   * depend on gson or application from this factory.
   */
  public DoorOpenRecordModel createModel() {
    DoorOpenRecordModel instance = new DoorOpenRecordModel(repositoryManagerProvider.get());
    DoorOpenRecordModelInjector.injectGson(instance, gsonProvider.get());
    DoorOpenRecordModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static way to build the factory; the arguments are kept as given.
   */
  public static DoorOpenRecordModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DoorOpenRecordModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
