/*
 * Builds a new DeviceListModel for Dagger on every get call. The constructor receives the
 * repository manager, and then Gson and Application are written into its fields. The three
 * providers are stored as given and each is read once per build.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceListModel_Factory implements Factory<DeviceListModel> {
  private final Provider<IRepositoryManager> handlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceListModel_Factory(
      Provider<IRepositoryManager> handlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.handlerProvider = handlerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceListModel get() {
    // The fields are set only after construction, so the constructor cannot use gson or
    // application.
    DeviceListModel instance = new DeviceListModel(handlerProvider.get());
    DeviceListModel_MembersInjector.injectGson(instance, gsonProvider.get());
    DeviceListModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static DeviceListModel_Factory create(
      Provider<IRepositoryManager> handlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceListModel_Factory(handlerProvider, gsonProvider, applicationProvider);
  }
}
