/*
 * Dagger factory that returns whatever HardwareUpgradingModule.provideLoading gives on each get(),
 * and throws NullPointerException when that result is null.
 */
package com.eltanex.mine.di;

import com.eltanex.res.dialog.LoadingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDialogFactory implements Factory<LoadingHelper> {
  private final HardwareUpgradingModule module;

  public ProvideDialogFactory(HardwareUpgradingModule module) {
    this.module = module;
  }

  @Override
  public LoadingHelper get() {
    return provideDialog();
  }

  /**
   * Calls the module on every call, with no caching in this class.
   */
  public LoadingHelper provideDialog() {
    return Preconditions.checkNotNull(
        module.provideLoading(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideDialogFactory create(HardwareUpgradingModule module) {
    return new ProvideDialogFactory(module);
  }
}
