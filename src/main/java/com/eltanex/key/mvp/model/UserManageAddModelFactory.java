/*
 * Builds UserManageAddModel objects for Dagger by passing the repository manager to the
 * constructor. Afterwards UserManageAddModelInjector stores the Gson and Application values in the
 * new object. Every get() call creates a separate model and reads each of the three providers
 * once.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManageAddModelFactory implements Factory<UserManageAddModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserManageAddModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserManageAddModel get() {
    return createModel();
  }

  /**
   * Both injected fields are written only after the constructor returns, so the constructor cannot
   * see the values given here.
   */
  public UserManageAddModel createModel() {
    UserManageAddModel instance = new UserManageAddModel(repositoryManagerProvider.get());
    UserManageAddModelInjector.injectGson(instance, gsonProvider.get());
    UserManageAddModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static way to obtain the factory; the providers are stored exactly as passed.
   */
  public static UserManageAddModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserManageAddModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
