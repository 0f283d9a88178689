/*
 * Returns the UserNationalityContract.View passed to UserManageUnregisterAddModule, after a null
 * check on each get().
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserNationalityContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageUnregisterAddModule_ProvideViewFactory implements Factory<UserNationalityContract.View> {
  private final UserManageUnregisterAddModule module;

  public UserManageUnregisterAddModule_ProvideViewFactory(UserManageUnregisterAddModule module) {
    this.module = module;
  }

  @Override
  public UserNationalityContract.View get() {
    // This view is the same fragment whose activity backs the module's helpers, so the view and
    // the helpers all belong to one screen instance.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageUnregisterAddModule_ProvideViewFactory create(
      UserManageUnregisterAddModule module) {
    return new UserManageUnregisterAddModule_ProvideViewFactory(module);
  }
}
