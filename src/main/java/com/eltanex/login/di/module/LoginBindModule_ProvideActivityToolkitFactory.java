/*
 * Dagger Factory that calls LoginBindModule.provideActivityToolkit on every get(), so each call
 * builds a new PickerHelper over the module's view. A null result makes Preconditions.checkNotNull
 * throw NullPointerException with the shown message.
 */
package com.eltanex.login.di.module;

import com.eltanex.sdk.utils.picker.PickerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginBindModule_ProvideActivityToolkitFactory implements Factory<PickerHelper> {
  private final LoginBindModule module;

  public LoginBindModule_ProvideActivityToolkitFactory(LoginBindModule module) {
    this.module = module;
  }

  @Override
  public PickerHelper get() {
    return Preconditions.checkNotNull(module.provideActivityToolkit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginBindModule_ProvideActivityToolkitFactory create(LoginBindModule module) {
    return new LoginBindModule_ProvideActivityToolkitFactory(module);
  }
}
