/*
 * Builds a new AddDeviceModel for Dagger on every get call. The constructor receives the
 * repository manager, and then Gson and Application are written into its fields. The three
 * providers are stored as given and each is read once per build.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddDeviceModel_Factory implements Factory<AddDeviceModel> {
  private final Provider<IRepositoryManager> handlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AddDeviceModel_Factory(
      Provider<IRepositoryManager> handlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.handlerProvider = handlerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AddDeviceModel get() {
    // The factory can call the package-private constructor because it sits in the model's package.
    AddDeviceModel instance = new AddDeviceModel(handlerProvider.get());
    AddDeviceModel_MembersInjector.injectGson(instance, gsonProvider.get());
    AddDeviceModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static AddDeviceModel_Factory create(
      Provider<IRepositoryManager> handlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AddDeviceModel_Factory(handlerProvider, gsonProvider, applicationProvider);
  }
}
