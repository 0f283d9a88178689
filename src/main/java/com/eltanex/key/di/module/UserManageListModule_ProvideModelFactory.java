/*
 * Turns a UserManageListModel from modelProvider into a UserManageContract.Model through
 * UserManageListModule.provideModel on every get() call.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageContract;
import com.eltanex.key.mvp.model.UserManageListModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserManageListModule_ProvideModelFactory implements Factory<UserManageContract.Model> {
  private final UserManageListModule module;

  private final Provider<UserManageListModel> modelProvider;

  public UserManageListModule_ProvideModelFactory(UserManageListModule module,
      Provider<UserManageListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserManageContract.Model get() {
    // The model is not stored here, so each get() consults modelProvider again; a null outcome
    // throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageListModule_ProvideModelFactory create(UserManageListModule module,
      Provider<UserManageListModel> modelProvider) {
    return new UserManageListModule_ProvideModelFactory(module, modelProvider);
  }
}
