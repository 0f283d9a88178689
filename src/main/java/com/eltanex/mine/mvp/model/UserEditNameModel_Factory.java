/*
 * Produces UserEditNameModel instances on request: get resolves the repository manager first for
 * constructor injection, then resolves Gson and Application and sets them through
 * UserEditNameModel_MembersInjector. The providers are stored unchanged and queried on every get,
 * so a new model results each time.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEditNameModel_Factory implements Factory<UserEditNameModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserEditNameModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserEditNameModel get() {
    // Field injection needs an existing object, hence construction here before the two injector
    // calls; if a later provider throws, this instance is never returned.
    UserEditNameModel instance = new UserEditNameModel(repositoryManagerProvider.get());
    UserEditNameModel_MembersInjector.injectGson(instance, gsonProvider.get());
    UserEditNameModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static UserEditNameModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserEditNameModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
