/*
 * Exposes the IC card view kept by DoorICCardManageModule; each get() returns that same
 * constructor-supplied instance after a null check.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.IcCardContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorICCardManageModule_ProvideViewFactory implements Factory<IcCardContract.View> {
  private final DoorICCardManageModule module;

  public DoorICCardManageModule_ProvideViewFactory(DoorICCardManageModule module) {
    this.module = module;
  }

  @Override
  public IcCardContract.View get() {
    // A module created with a null view makes every call throw NullPointerException with the
    // quoted message.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorICCardManageModule_ProvideViewFactory create(DoorICCardManageModule module) {
    return new DoorICCardManageModule_ProvideViewFactory(module);
  }
}
