/*
 * Dagger Factory for the identity-type list. Each get() calls LoginBindModule.provideStatusList,
 * so every caller receives its own new two-entry ArrayList, and changing one list leaves the
 * others as built. A null result fails checkNotNull.
 */
package com.eltanex.login.di.module;

import com.eltanex.service.mine.entity.StatusBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class LoginBindModule_ProvideStatusListFactory implements Factory<ArrayList<StatusBean>> {
  private final LoginBindModule module;

  public LoginBindModule_ProvideStatusListFactory(LoginBindModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<StatusBean> get() {
    return Preconditions.checkNotNull(module.provideStatusList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginBindModule_ProvideStatusListFactory create(LoginBindModule module) {
    return new LoginBindModule_ProvideStatusListFactory(module);
  }
}
