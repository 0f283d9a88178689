/*
 * Supplies UserSwitchRoomModeModel to Dagger: get creates the model from the repository manager,
 * then sets its Gson and Application fields through UserSwitchRoomModeModel_MembersInjector and
 * returns it. The factory holds only the three final providers, and each get builds a separate
 * model.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSwitchRoomModeModel_Factory implements Factory<UserSwitchRoomModeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public UserSwitchRoomModeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserSwitchRoomModeModel get() {
    // Only the repository manager reaches the constructor; Gson and Application arrive afterwards,
    // so code in the model's constructor sees those two fields still unset.
    UserSwitchRoomModeModel instance = new UserSwitchRoomModeModel(repositoryManagerProvider.get());
    UserSwitchRoomModeModel_MembersInjector.injectGson(instance, gsonProvider.get());
    UserSwitchRoomModeModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static UserSwitchRoomModeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new UserSwitchRoomModeModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
