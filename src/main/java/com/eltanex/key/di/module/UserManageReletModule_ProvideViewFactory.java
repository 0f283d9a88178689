/*
 * Returns the ReletContract.View that UserManageReletModule was built with, verified non-null on
 * each get().
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.ReletContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageReletModule_ProvideViewFactory implements Factory<ReletContract.View> {
  private final UserManageReletModule module;

  public UserManageReletModule_ProvideViewFactory(UserManageReletModule module) {
    this.module = module;
  }

  @Override
  public ReletContract.View get() {
    // Returns the same object every time, and that object is also the BaseActivity the module's
    // helpers are built on.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageReletModule_ProvideViewFactory create(UserManageReletModule module) {
    return new UserManageReletModule_ProvideViewFactory(module);
  }
}
