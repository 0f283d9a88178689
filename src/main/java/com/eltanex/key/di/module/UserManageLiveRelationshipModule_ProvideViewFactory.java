/*
 * Returns the UserRelationshipContract.View passed to UserManageLiveRelationshipModule's
 * constructor, after checking it is not null.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserRelationshipContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageLiveRelationshipModule_ProvideViewFactory implements Factory<UserRelationshipContract.View> {
  private final UserManageLiveRelationshipModule module;

  public UserManageLiveRelationshipModule_ProvideViewFactory(
      UserManageLiveRelationshipModule module) {
    this.module = module;
  }

  @Override
  public UserRelationshipContract.View get() {
    // The same view object also backs the module's dialog and loading helpers, so this factory and
    // those helpers hand out objects tied to one screen instance.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageLiveRelationshipModule_ProvideViewFactory create(
      UserManageLiveRelationshipModule module) {
    return new UserManageLiveRelationshipModule_ProvideViewFactory(module);
  }
}
