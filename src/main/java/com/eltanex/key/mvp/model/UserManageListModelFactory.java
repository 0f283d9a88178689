/*
 * Produces UserManageListModel objects behind Dagger's Factory interface. The repository manager
 * and OkHttpClient are constructor arguments. UserManageListModelInjector then sets the Gson and
 * Application fields. Each get() returns a freshly built model after one call to each of the four
 * providers.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UserManageListModelFactory implements Factory<UserManageListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Its value joins the repository manager as a constructor argument, unlike Gson and Application,
   * which are set as fields afterwards.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserManageListModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserManageListModel get() {
    return createModel();
  }

  /**
   * Constructor first, then the two field writes, so the model's constructor sees neither gson nor
   * application from this factory.
   */
  public UserManageListModel createModel() {
    UserManageListModel instance =
        new UserManageListModel(repositoryManagerProvider.get(), okHttpClientProvider.get());
    UserManageListModelInjector.injectGson(instance, gsonProvider.get());
    UserManageListModelInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; the four providers must come in this order.
   */
  public static UserManageListModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserManageListModelFactory(
        repositoryManagerProvider, okHttpClientProvider, gsonProvider, applicationProvider);
  }
}
