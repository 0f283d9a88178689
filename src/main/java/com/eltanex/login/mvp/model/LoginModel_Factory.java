/*
 * Dagger Factory that creates a new LoginModel on each get(). The repository manager goes to the
 * constructor. Gson and Application are then written into the model's fields through
 * LoginModel_MembersInjector, so both are null inside the constructor and hold their providers'
 * values only once get() returns.
 */
package com.eltanex.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final Provider<IRepositoryManager> appManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LoginModel_Factory(Provider<IRepositoryManager> appManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.appManagerProvider = appManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginModel get() {
    LoginModel instance = new LoginModel(appManagerProvider.get());
    LoginModel_MembersInjector.injectGson(instance, gsonProvider.get());
    LoginModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static LoginModel_Factory create(Provider<IRepositoryManager> appManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LoginModel_Factory(appManagerProvider, gsonProvider, applicationProvider);
  }
}
