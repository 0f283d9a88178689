/*
 * Yields ReletContract.Model by fetching a UserManageReletModel from modelProvider and passing it
 * through UserManageReletModule.provideModel on each get() call.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.ReletContract;
import com.eltanex.key.mvp.model.UserManageReletModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserManageReletModule_ProvideModelFactory implements Factory<ReletContract.Model> {
  private final UserManageReletModule module;

  private final Provider<UserManageReletModel> modelProvider;

  public UserManageReletModule_ProvideModelFactory(UserManageReletModule module,
      Provider<UserManageReletModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ReletContract.Model get() {
    // Because provideModel returns its argument as is, the null check guards the provider's
    // output. No instance is kept here between calls.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageReletModule_ProvideModelFactory create(UserManageReletModule module,
      Provider<UserManageReletModel> modelProvider) {
    return new UserManageReletModule_ProvideModelFactory(module, modelProvider);
  }
}
