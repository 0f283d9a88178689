/*
 * Supplies HardwareUpgradingModel objects to Dagger in two steps: get builds the model from a
 * repository manager, then hands a Gson and an Application to the members injector, which assigns
 * them to the model's fields. Every get call constructs a new model and asks each provider again.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HardwareUpgradingModel_Factory implements Factory<HardwareUpgradingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HardwareUpgradingModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HardwareUpgradingModel get() {
    // The constructor must run before field injection, so the model's gson and application fields
    // stay unset until the next two lines finish.
    HardwareUpgradingModel instance = new HardwareUpgradingModel(repositoryManagerProvider.get());
    HardwareUpgradingModel_MembersInjector.injectGson(instance, gsonProvider.get());
    HardwareUpgradingModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static HardwareUpgradingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new HardwareUpgradingModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
