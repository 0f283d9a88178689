/*
 * Returns the UserManageEditContract.View stored in UserManageRegisterAddModule, throwing
 * NullPointerException if it is null.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageEditContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageRegisterAddModule_ProvideViewFactory implements Factory<UserManageEditContract.View> {
  private final UserManageRegisterAddModule module;

  public UserManageRegisterAddModule_ProvideViewFactory(UserManageRegisterAddModule module) {
    this.module = module;
  }

  @Override
  public UserManageEditContract.View get() {
    // This is the same object the module casts to BaseFragment for its helpers, so the view and
    // the helpers are all tied to one fragment.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageRegisterAddModule_ProvideViewFactory create(
      UserManageRegisterAddModule module) {
    return new UserManageRegisterAddModule_ProvideViewFactory(module);
  }
}
