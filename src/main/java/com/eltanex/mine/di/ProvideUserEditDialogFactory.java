/*
 * Dagger factory that builds a new LoadingHelper through UserEditNameModule.createDialog on each
 * get(). The helper wraps the module's View cast to Activity, and the cast throws
 * ClassCastException if the View is not an Activity.
 */
package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideUserEditDialogFactory implements Factory<LoadingHelper> {
  private final UserEditNameModule module;

  public ProvideUserEditDialogFactory(UserEditNameModule module) {
    this.module = module;
  }

  @Override
  public LoadingHelper get() {
    return provideDialog();
  }

  public LoadingHelper provideDialog() {
    return Preconditions.checkNotNull(
        module.createDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideUserEditDialogFactory create(UserEditNameModule module) {
    return new ProvideUserEditDialogFactory(module);
  }
}
