/*
 * Produces UserRelationshipContract.Model values: each get() obtains a
 * UserManageLiveRelationshipModel from modelProvider and runs it through
 * UserManageLiveRelationshipModule.provideModel, which returns it unchanged.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserRelationshipContract;
import com.eltanex.key.mvp.model.UserManageLiveRelationshipModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserManageLiveRelationshipModule_ProvideModelFactory implements Factory<UserRelationshipContract.Model> {
  private final UserManageLiveRelationshipModule module;

  private final Provider<UserManageLiveRelationshipModel> modelProvider;

  public UserManageLiveRelationshipModule_ProvideModelFactory(
      UserManageLiveRelationshipModule module,
      Provider<UserManageLiveRelationshipModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserRelationshipContract.Model get() {
    // Because provideModel passes its argument straight through, the null check applies to the
    // provider's output, and a null yields NullPointerException with this message. modelProvider
    // decides whether successive calls share one model.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation helper that only captures the module and the provider.
   */
  public static UserManageLiveRelationshipModule_ProvideModelFactory create(
      UserManageLiveRelationshipModule module,
      Provider<UserManageLiveRelationshipModel> modelProvider) {
    return new UserManageLiveRelationshipModule_ProvideModelFactory(module, modelProvider);
  }
}
