/*
 * Builds a new AboutModel for Dagger on every get call. The constructor receives the repository
 * manager, and then Gson and Application are written into its fields. The three providers are
 * stored as given and each is read once per build, so any scoping comes from the providers passed
 * to create.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutModel_Factory implements Factory<AboutModel> {
  private final Provider<IRepositoryManager> handlerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AboutModel_Factory(
      Provider<IRepositoryManager> handlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.handlerProvider = handlerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AboutModel get() {
    // The fields are set only after construction, so the constructor cannot use gson or
    // application.
    AboutModel instance = new AboutModel(handlerProvider.get());
    AboutModel_MembersInjector.injectGson(instance, gsonProvider.get());
    AboutModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static AboutModel_Factory create(
      Provider<IRepositoryManager> handlerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AboutModel_Factory(handlerProvider, gsonProvider, applicationProvider);
  }
}
