/*
 * Supplies a PickerHelper through UserManageUnregisterAddModule.provideFragmentUtils, constructing
 * a new helper on every get().
 */
package com.eltanex.key.di.module;

import com.eltanex.sdk.utils.picker.PickerHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageUnregisterAddModule_ProvideFragmentUtilsFactory implements Factory<PickerHelper> {
  private final UserManageUnregisterAddModule module;

  public UserManageUnregisterAddModule_ProvideFragmentUtilsFactory(
      UserManageUnregisterAddModule module) {
    this.module = module;
  }

  @Override
  public PickerHelper get() {
    // Because the module casts to BaseFragment, a view of another type throws ClassCastException
    // here; the null check applies only to the returned helper.
    return Preconditions.checkNotNull(module.provideFragmentUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageUnregisterAddModule_ProvideFragmentUtilsFactory create(
      UserManageUnregisterAddModule module) {
    return new UserManageUnregisterAddModule_ProvideFragmentUtilsFactory(module);
  }
}
