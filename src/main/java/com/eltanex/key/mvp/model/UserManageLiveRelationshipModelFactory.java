/*
 * Creates UserManageLiveRelationshipModel objects for Dagger. The constructor takes the repository
 * manager. UserManageLiveRelationshipModelInjector then writes the Gson and Application values
 * into fields of the new object. Each get() builds a new model, and the factory keeps no state
 * beyond its three providers.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserManageLiveRelationshipModelFactory
    implements Factory<UserManageLiveRelationshipModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserManageLiveRelationshipModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserManageLiveRelationshipModel get() {
    return createModel();
  }

  /**
   * The injector calls come after construction, so gson and application are unset by this factory
   * while the model's constructor runs; Gson is written before Application.
   */
  public UserManageLiveRelationshipModel createModel() {
    UserManageLiveRelationshipModel instance =
        new UserManageLiveRelationshipModel(repositoryManagerProvider.get());
    UserManageLiveRelationshipModelInjector.injectGson(instance, gsonProvider.get());
    UserManageLiveRelationshipModelInjector.injectApplication(
        instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; the providers are kept in the given order and not
   * checked for null.
   */
  public static UserManageLiveRelationshipModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserManageLiveRelationshipModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
