/*
 * Supplies a LoadingHelper for the UserNationalityContract screen through
 * UserManageUnregisterAddModule.provideContextHelper, creating one per get().
 */
package com.eltanex.key.di.module;

import com.eltanex.res.dialog.LoadingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageUnregisterAddModule_ProvideContextHelperFactory implements Factory<LoadingHelper> {
  private final UserManageUnregisterAddModule module;

  public UserManageUnregisterAddModule_ProvideContextHelperFactory(
      UserManageUnregisterAddModule module) {
    this.module = module;
  }

  @Override
  public LoadingHelper get() {
    // Building the helper reads the fragment's activity at that moment, so a get() before
    // attachment passes null to LoadingHelper.
    return Preconditions.checkNotNull(module.provideContextHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageUnregisterAddModule_ProvideContextHelperFactory create(
      UserManageUnregisterAddModule module) {
    return new UserManageUnregisterAddModule_ProvideContextHelperFactory(module);
  }
}
