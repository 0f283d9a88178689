/*
 * Returns the fingerprint view held by the module each time get() is called, and fails fast with a
 * NullPointerException if the module was built with a null view.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.FingerprintContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorFingerprintManageModule_ProvideViewFactory implements Factory<FingerprintContract.View> {
  private final DoorFingerprintManageModule module;

  public DoorFingerprintManageModule_ProvideViewFactory(DoorFingerprintManageModule module) {
    this.module = module;
  }

  @Override
  public FingerprintContract.View get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; the view is read on each get(), not at creation.
   */
  public static DoorFingerprintManageModule_ProvideViewFactory create(
      DoorFingerprintManageModule module) {
    return new DoorFingerprintManageModule_ProvideViewFactory(module);
  }
}
