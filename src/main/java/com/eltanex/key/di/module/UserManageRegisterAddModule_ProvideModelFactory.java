/*
 * Builds UserManageEditContract.Model by obtaining a UserManageRegisterAddModel from modelProvider
 * and passing it through UserManageRegisterAddModule.provideModel on every get().
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageEditContract;
import com.eltanex.key.mvp.model.UserManageRegisterAddModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserManageRegisterAddModule_ProvideModelFactory implements Factory<UserManageEditContract.Model> {
  private final UserManageRegisterAddModule module;

  private final Provider<UserManageRegisterAddModel> modelProvider;

  public UserManageRegisterAddModule_ProvideModelFactory(UserManageRegisterAddModule module,
      Provider<UserManageRegisterAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserManageEditContract.Model get() {
    // provideModel is an identity pass-through, so this check in effect guards the provider's
    // result and throws NullPointerException with the quoted message on null. Any caching belongs
    // to modelProvider.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageRegisterAddModule_ProvideModelFactory create(
      UserManageRegisterAddModule module, Provider<UserManageRegisterAddModel> modelProvider) {
    return new UserManageRegisterAddModule_ProvideModelFactory(module, modelProvider);
  }
}
