/*
 * Supplies DoorManageContract.Model by taking a DoorManageModel from the stored provider and
 * passing it through the module, once per get() call.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.DoorManageContract;
import com.eltanex.key.mvp.model.DoorManageModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DoorManageModule_ProvideModelFactory implements Factory<DoorManageContract.Model> {
  private final DoorManageModule module;

  private final Provider<DoorManageModel> modelProvider;

  public DoorManageModule_ProvideModelFactory(DoorManageModule module,
      Provider<DoorManageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DoorManageContract.Model get() {
    // The checkNotNull wrapper turns a null result into an immediate NullPointerException; whether
    // instances are shared is left entirely to modelProvider.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorManageModule_ProvideModelFactory create(DoorManageModule module,
      Provider<DoorManageModel> modelProvider) {
    return new DoorManageModule_ProvideModelFactory(module, modelProvider);
  }
}
