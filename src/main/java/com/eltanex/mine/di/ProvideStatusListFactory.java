/*
 * Dagger factory that returns the module's two-entry status list, id 1 then id 2, as a new
 * ArrayList on every get(). Callers can change their own list without affecting anyone else's.
 */
package com.eltanex.mine.di;

import com.eltanex.service.mine.entity.StatusBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class ProvideStatusListFactory implements Factory<ArrayList<StatusBean>> {
  private final UserEditNameModule module;

  public ProvideStatusListFactory(UserEditNameModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<StatusBean> get() {
    return provideStatusList();
  }

  public ArrayList<StatusBean> provideStatusList() {
    return Preconditions.checkNotNull(
        module.getStatusList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideStatusListFactory create(UserEditNameModule module) {
    return new ProvideStatusListFactory(module);
  }
}
