/*
 * Builds HomeModel instances for Dagger. get constructs the model from the repository manager
 * provider, then sets Gson and Application through HomeModel_MembersInjector. Those two fields are
 * therefore null inside the constructor and valid only once get returns. Every get call queries
 * each provider again and returns a new model.
 */
package com.eltanex.home.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModel_Factory implements Factory<HomeModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HomeModel_Factory(
      Provider<IRepositoryManager> appManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.appManagerProvider = appManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeModel get() {
    HomeModel instance = new HomeModel(appManagerProvider.get());
    HomeModel_MembersInjector.setGson(instance, gsonProvider.get());
    HomeModel_MembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  public static HomeModel_Factory create(
      Provider<IRepositoryManager> appManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Static shortcut for the constructor; it stores the providers as given, without checks.
    return new HomeModel_Factory(appManagerProvider, gsonProvider, applicationProvider);
  }
}
