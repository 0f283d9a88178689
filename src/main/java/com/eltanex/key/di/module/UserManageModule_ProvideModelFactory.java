/*
 * Provides UserManageMainContract.Model by pulling a UserManageModel from modelProvider and
 * passing it through UserManageModule.provideModel each time get() is called.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageMainContract;
import com.eltanex.key.mvp.model.UserManageModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserManageModule_ProvideModelFactory implements Factory<UserManageMainContract.Model> {
  private final UserManageModule module;

  private final Provider<UserManageModel> modelProvider;

  public UserManageModule_ProvideModelFactory(UserManageModule module,
      Provider<UserManageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserManageMainContract.Model get() {
    // Nothing is cached here; a null model surfaces as a NullPointerException with the quoted
    // message instead of reaching the caller.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageModule_ProvideModelFactory create(UserManageModule module,
      Provider<UserManageModel> modelProvider) {
    return new UserManageModule_ProvideModelFactory(module, modelProvider);
  }
}
