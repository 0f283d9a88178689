/*
 * Supplies RelationshipDialog instances by delegating to
 * UserManageLiveRelationshipModule.provideActivityHelper, which builds a new dialog around the
 * module's view on each get().
 */
package com.eltanex.key.di.module;

import com.eltanex.key.app.dialog.RelationshipDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageLiveRelationshipModule_ProvideActivityHelperFactory implements Factory<RelationshipDialog> {
  private final UserManageLiveRelationshipModule module;

  public UserManageLiveRelationshipModule_ProvideActivityHelperFactory(
      UserManageLiveRelationshipModule module) {
    this.module = module;
  }

  @Override
  public RelationshipDialog get() {
    // If the stored view is not a UserManageLiveRelationshipActivity, the cast inside
    // provideActivityHelper throws ClassCastException here, before the null check is reached.
    return Preconditions.checkNotNull(module.provideActivityHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageLiveRelationshipModule_ProvideActivityHelperFactory create(
      UserManageLiveRelationshipModule module) {
    return new UserManageLiveRelationshipModule_ProvideActivityHelperFactory(module);
  }
}
