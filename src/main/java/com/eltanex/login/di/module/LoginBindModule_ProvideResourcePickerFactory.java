/*
 * Dagger Factory that returns LoginBindModule.provideResourcePicker's LoadingHelper. Every get()
 * calls the module again, building a new helper over the module's view, which must be an Activity
 * for the cast to pass. A null helper is rejected by checkNotNull.
 */
package com.eltanex.login.di.module;

import com.eltanex.res.dialog.LoadingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginBindModule_ProvideResourcePickerFactory implements Factory<LoadingHelper> {
  private final LoginBindModule module;

  public LoginBindModule_ProvideResourcePickerFactory(LoginBindModule module) {
    this.module = module;
  }

  @Override
  public LoadingHelper get() {
    return Preconditions.checkNotNull(module.provideResourcePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginBindModule_ProvideResourcePickerFactory create(LoginBindModule module) {
    return new LoginBindModule_ProvideResourcePickerFactory(module);
  }
}
