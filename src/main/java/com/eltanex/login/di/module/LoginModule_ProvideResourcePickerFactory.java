/*
 * Dagger Factory that builds a LoadingHelper through LoginModule.provideResourcePicker on every
 * get(), each time over the module's view cast to Activity. A null helper fails checkNotNull with
 * NullPointerException.
 */
package com.eltanex.login.di.module;

import com.eltanex.res.dialog.LoadingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideResourcePickerFactory implements Factory<LoadingHelper> {
  private final LoginModule module;

  public LoginModule_ProvideResourcePickerFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoadingHelper get() {
    return Preconditions.checkNotNull(module.provideResourcePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideResourcePickerFactory create(LoginModule module) {
    return new LoginModule_ProvideResourcePickerFactory(module);
  }
}
