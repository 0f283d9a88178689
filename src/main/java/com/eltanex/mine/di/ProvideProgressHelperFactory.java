/*
 * Dagger factory that builds a new PickerHelper through UserEditNameModule.createProgressHelper on
 * each get(). The module casts its View to Activity, so a View that is not an Activity fails here
 * with ClassCastException.
 */
package com.eltanex.mine.di;

import com.eltanex.sdk.utils.picker.PickerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideProgressHelperFactory implements Factory<PickerHelper> {
  private final UserEditNameModule module;

  public ProvideProgressHelperFactory(UserEditNameModule module) {
    this.module = module;
  }

  @Override
  public PickerHelper get() {
    return provideProgressHelper();
  }

  public PickerHelper provideProgressHelper() {
    return Preconditions.checkNotNull(
        module.createProgressHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideProgressHelperFactory create(UserEditNameModule module) {
    return new ProvideProgressHelperFactory(module);
  }
}
