/*
 * Serves the UserManageContract.View captured by UserManageListModule, checking it against null
 * every time get() is called.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageListModule_ProvideViewFactory implements Factory<UserManageContract.View> {
  private final UserManageListModule module;

  public UserManageListModule_ProvideViewFactory(UserManageListModule module) {
    this.module = module;
  }

  @Override
  public UserManageContract.View get() {
    // Returns the same constructor-supplied view each time, so all consumers of this factory see
    // one view.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageListModule_ProvideViewFactory create(UserManageListModule module) {
    return new UserManageListModule_ProvideViewFactory(module);
  }
}
