/*
 * Dagger Factory that builds a new LoginBindModel on each get(). It constructs the model with the
 * repository manager, then sets gson and application through LoginBindModel_MembersInjector.
 * Because those two are fields rather than constructor arguments, they are null while the
 * constructor runs and are filled only before get() returns.
 */
package com.eltanex.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginBindModel_Factory implements Factory<LoginBindModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginBindModel_Factory(Provider<IRepositoryManager> appManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.appManagerProvider = appManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginBindModel get() {
    // Every provider is read again on each call, so this factory never hands back an earlier
    // model.
    LoginBindModel instance = new LoginBindModel(appManagerProvider.get());
    LoginBindModel_MembersInjector.injectGson(instance, gsonProvider.get());
    LoginBindModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static LoginBindModel_Factory create(Provider<IRepositoryManager> appManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginBindModel_Factory(appManagerProvider, gsonProvider, applicationProvider);
  }
}
