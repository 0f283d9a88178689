/*
 * Returns the DoorManageContract.View that DoorManageModule was constructed with, rejecting null
 * on each get().
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.DoorManageContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorManageModule_ProvideViewFactory implements Factory<DoorManageContract.View> {
  private final DoorManageModule module;

  public DoorManageModule_ProvideViewFactory(DoorManageModule module) {
    this.module = module;
  }

  @Override
  public DoorManageContract.View get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creating the factory reads neither the module's view nor any other state; lookups happen only
   * inside get().
   */
  public static DoorManageModule_ProvideViewFactory create(DoorManageModule module) {
    return new DoorManageModule_ProvideViewFactory(module);
  }
}
