/*
 * Delivers UserNationalityContract.Model by fetching a UserManageUnregisterAddModel from
 * modelProvider and handing it to UserManageUnregisterAddModule.provideModel on each get().
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserNationalityContract;
import com.eltanex.key.mvp.model.UserManageUnregisterAddModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserManageUnregisterAddModule_ProvideModelFactory implements Factory<UserNationalityContract.Model> {
  private final UserManageUnregisterAddModule module;

  private final Provider<UserManageUnregisterAddModel> modelProvider;

  public UserManageUnregisterAddModule_ProvideModelFactory(UserManageUnregisterAddModule module,
      Provider<UserManageUnregisterAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserNationalityContract.Model get() {
    // provideModel hands back its argument unchanged, so a null from modelProvider ends up as a
    // NullPointerException with this message. This class stores no model, which leaves reuse
    // across calls to the provider.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageUnregisterAddModule_ProvideModelFactory create(
      UserManageUnregisterAddModule module, Provider<UserManageUnregisterAddModel> modelProvider) {
    return new UserManageUnregisterAddModule_ProvideModelFactory(module, modelProvider);
  }
}
