/*
 * Supplies the status list from UserManageUnregisterAddModule.provideStatusList, so every get()
 * returns a newly built two-element ArrayList.
 */
package com.eltanex.key.di.module;

import com.eltanex.service.mine.entity.StatusBean;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class UserManageUnregisterAddModule_ProvideStatusListFactory implements Factory<ArrayList<StatusBean>> {
  private final UserManageUnregisterAddModule module;

  public UserManageUnregisterAddModule_ProvideStatusListFactory(
      UserManageUnregisterAddModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<StatusBean> get() {
    // Since each list is new, a consumer that adds or removes entries does not affect lists
    // returned by later calls.
    return Preconditions.checkNotNull(module.provideStatusList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserManageUnregisterAddModule_ProvideStatusListFactory create(
      UserManageUnregisterAddModule module) {
    return new UserManageUnregisterAddModule_ProvideStatusListFactory(module);
  }
}
