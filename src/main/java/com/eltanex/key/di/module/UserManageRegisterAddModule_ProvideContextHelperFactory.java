/*
 * Supplies a LoadingHelper for the edit screen through
 * UserManageRegisterAddModule.provideContextHelper, constructing a new helper on each get().
 */
package com.eltanex.key.di.module;

import com.eltanex.res.dialog.LoadingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageRegisterAddModule_ProvideContextHelperFactory implements Factory<LoadingHelper> {
  private final UserManageRegisterAddModule module;

  public UserManageRegisterAddModule_ProvideContextHelperFactory(
      UserManageRegisterAddModule module) {
    this.module = module;
  }

  @Override
  public LoadingHelper get() {
    // The helper is built from the fragment's current activity, so calling get() before the
    // fragment is attached hands LoadingHelper a null activity.
    return Preconditions.checkNotNull(module.provideContextHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageRegisterAddModule_ProvideContextHelperFactory create(
      UserManageRegisterAddModule module) {
    return new UserManageRegisterAddModule_ProvideContextHelperFactory(module);
  }
}
