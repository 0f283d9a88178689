/*
 * Supplies PickerHelper instances from UserManageReletModule.provideActivityUtils, building a new
 * one each time get() runs.
 */
package com.eltanex.key.di.module;

import com.eltanex.sdk.utils.picker.PickerHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserManageReletModule_ProvideActivityUtilsFactory implements Factory<PickerHelper> {
  private final UserManageReletModule module;

  public UserManageReletModule_ProvideActivityUtilsFactory(UserManageReletModule module) {
    this.module = module;
  }

  @Override
  public PickerHelper get() {
    // The module casts its view to BaseActivity, so a view of another type fails here with
    // ClassCastException.
    return Preconditions.checkNotNull(module.provideActivityUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageReletModule_ProvideActivityUtilsFactory create(
      UserManageReletModule module) {
    return new UserManageReletModule_ProvideActivityUtilsFactory(module);
  }
}
