/*
 * Dagger Factory for LoginContract.Model on the login screen. get() asks modelProvider for a
 * LoginModel and passes it to LoginModule.provideModel, which returns it unchanged as the contract
 * type. The instance comes from the provider on each call, and a null from either step ends in
 * NullPointerException via checkNotNull.
 */
package com.eltanex.login.di.module;

import com.eltanex.login.mvp.contract.LoginContract;
import com.eltanex.login.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideModelFactory(LoginModule module,
      Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideModelFactory create(LoginModule module,
      Provider<LoginModel> modelProvider) {
    return new LoginModule_ProvideModelFactory(module, modelProvider);
  }
}
