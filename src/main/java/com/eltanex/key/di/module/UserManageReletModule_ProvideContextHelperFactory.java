/*
 * Provides a LoadingHelper for the ReletContract screen by calling
 * UserManageReletModule.provideContextHelper on every get().
 */
package com.eltanex.key.di.module;

import com.eltanex.res.dialog.LoadingHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageReletModule_ProvideContextHelperFactory implements Factory<LoadingHelper> {
  private final UserManageReletModule module;

  public UserManageReletModule_ProvideContextHelperFactory(UserManageReletModule module) {
    this.module = module;
  }

  @Override
  public LoadingHelper get() {
    // Each call returns a separate helper wrapping the same BaseActivity view; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideContextHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageReletModule_ProvideContextHelperFactory create(
      UserManageReletModule module) {
    return new UserManageReletModule_ProvideContextHelperFactory(module);
  }
}
