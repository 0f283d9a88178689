/*
 * Produces FingerprintContract.Model instances: get() asks modelProvider for a
 * DoorFingerprintManageModel, passes it through the module's provideModel, and refuses to hand
 * back null.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.FingerprintContract;
import com.eltanex.key.mvp.model.DoorFingerprintManageModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DoorFingerprintManageModule_ProvideModelFactory implements Factory<FingerprintContract.Model> {
  private final DoorFingerprintManageModule module;

  private final Provider<DoorFingerprintManageModel> modelProvider;

  public DoorFingerprintManageModule_ProvideModelFactory(DoorFingerprintManageModule module,
      Provider<DoorFingerprintManageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FingerprintContract.Model get() {
    // If provideModel yields null, checkNotNull throws a NullPointerException with the quoted
    // message. Nothing is cached here, so whether repeated calls share one model depends on
    // modelProvider.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; it keeps both arguments without calling
   * either.
   */
  public static DoorFingerprintManageModule_ProvideModelFactory create(
      DoorFingerprintManageModule module, Provider<DoorFingerprintManageModel> modelProvider) {
    return new DoorFingerprintManageModule_ProvideModelFactory(module, modelProvider);
  }
}
