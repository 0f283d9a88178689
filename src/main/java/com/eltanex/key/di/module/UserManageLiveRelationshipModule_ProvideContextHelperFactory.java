/*
 * Supplies a LoadingHelper for the relationship screen by calling the module's
 * provideContextHelper on each get().
 */
package com.eltanex.key.di.module;

import com.eltanex.res.dialog.LoadingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageLiveRelationshipModule_ProvideContextHelperFactory implements Factory<LoadingHelper> {
  private final UserManageLiveRelationshipModule module;

  public UserManageLiveRelationshipModule_ProvideContextHelperFactory(
      UserManageLiveRelationshipModule module) {
    this.module = module;
  }

  @Override
  public LoadingHelper get() {
    // Every call yields a new helper built from the view cast to Activity; a view that is not an
    // Activity throws ClassCastException at this point.
    return Preconditions.checkNotNull(module.provideContextHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageLiveRelationshipModule_ProvideContextHelperFactory create(
      UserManageLiveRelationshipModule module) {
    return new UserManageLiveRelationshipModule_ProvideContextHelperFactory(module);
  }
}
