/*
 * Dagger Factory for LoginBindContract.Model. Each get() first takes a LoginBindModel from
 * modelProvider, then passes it through LoginBindModule.provideModel, which returns the same
 * object typed as the contract. Whether that model is new or shared is decided by what the
 * provider returns. A null from either step fails checkNotNull with NullPointerException.
 */
package com.eltanex.login.di.module;

import com.eltanex.login.mvp.contract.LoginBindContract;
import com.eltanex.login.mvp.model.LoginBindModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginBindModule_ProvideModelFactory implements Factory<LoginBindContract.Model> {
  private final LoginBindModule module;

  private final Provider<LoginBindModel> modelProvider;

  public LoginBindModule_ProvideModelFactory(LoginBindModule module,
      Provider<LoginBindModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginBindContract.Model get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginBindModule_ProvideModelFactory create(LoginBindModule module,
      Provider<LoginBindModel> modelProvider) {
    return new LoginBindModule_ProvideModelFactory(module, modelProvider);
  }
}
