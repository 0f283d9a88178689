/*
 * Dagger factory that takes a UserEditNameModel from its provider on each get() and returns it
 * through UserEditNameModule.bindModel. bindModel hands it back unchanged as the
 * UserEditNameContract.Model.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserEditNameContract;
import com.eltanex.mine.mvp.model.UserEditNameModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserEditModelFactory implements Factory<UserEditNameContract.Model> {
  private final UserEditNameModule module;

  private final Provider<UserEditNameModel> modelProvider;

  public ProvideUserEditModelFactory(
      UserEditNameModule module, Provider<UserEditNameModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserEditNameContract.Model get() {
    return provideModel();
  }

  /**
   * The provider is asked once per call, so whether instances are shared depends on the provider's
   * scope. A null model fails Preconditions with NullPointerException.
   */
  public UserEditNameContract.Model provideModel() {
    return Preconditions.checkNotNull(
        module.bindModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideUserEditModelFactory create(
      UserEditNameModule module, Provider<UserEditNameModel> modelProvider) {
    return new ProvideUserEditModelFactory(module, modelProvider);
  }
}
