/*
 * Supplies a PickerHelper for the edit screen via
 * UserManageRegisterAddModule.provideFragmentUtils, one new helper per get().
 */
package com.eltanex.key.di.module;

import com.eltanex.sdk.utils.picker.PickerHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageRegisterAddModule_ProvideFragmentUtilsFactory implements Factory<PickerHelper> {
  private final UserManageRegisterAddModule module;

  public UserManageRegisterAddModule_ProvideFragmentUtilsFactory(
      UserManageRegisterAddModule module) {
    this.module = module;
  }

  @Override
  public PickerHelper get() {
    // A view that is not a BaseFragment fails with ClassCastException inside the module call; the
    // null check covers only the returned helper.
    return Preconditions.checkNotNull(module.provideFragmentUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageRegisterAddModule_ProvideFragmentUtilsFactory create(
      UserManageRegisterAddModule module) {
    return new UserManageRegisterAddModule_ProvideFragmentUtilsFactory(module);
  }
}
