/*
 * Exposes the UserManageMainContract.View held by UserManageModule, null-checked on every get().
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageMainContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageModule_ProvideViewFactory implements Factory<UserManageMainContract.View> {
  private final UserManageModule module;

  public UserManageModule_ProvideViewFactory(UserManageModule module) {
    this.module = module;
  }

  @Override
  public UserManageMainContract.View get() {
    // The view is fixed when the module is built, so each call returns that same object.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageModule_ProvideViewFactory create(UserManageModule module) {
    return new UserManageModule_ProvideViewFactory(module);
  }
}
