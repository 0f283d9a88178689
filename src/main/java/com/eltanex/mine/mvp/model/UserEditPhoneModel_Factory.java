/*
 * Creates UserEditPhoneModel objects for Dagger by combining constructor and field injection: the
 * repository manager goes into the constructor, and Gson and Application are then written in
 * through UserEditPhoneModel_MembersInjector. Providers are read only when get is called, and
 * every call yields a new model.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per dependency of the model; the factory itself keeps no model instance, so
 * any reuse is left to whatever wraps it.
 */
public final class UserEditPhoneModel_Factory implements Factory<UserEditPhoneModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserEditPhoneModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserEditPhoneModel get() {
    UserEditPhoneModel instance = new UserEditPhoneModel(repositoryManagerProvider.get());
    UserEditPhoneModel_MembersInjector.injectGson(instance, gsonProvider.get());
    UserEditPhoneModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static UserEditPhoneModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserEditPhoneModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
