/*
 * Delivers DoorOpenRecordContract.Model by obtaining a DoorOpenRecordModel from modelProvider and
 * handing it to DoorOpenRecordModule.provideModel whenever get() runs.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.DoorOpenRecordContract;
import com.eltanex.key.mvp.model.DoorOpenRecordModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DoorOpenRecordModule_ProvideModelFactory implements Factory<DoorOpenRecordContract.Model> {
  private final DoorOpenRecordModule module;

  private final Provider<DoorOpenRecordModel> modelProvider;

  public DoorOpenRecordModule_ProvideModelFactory(DoorOpenRecordModule module,
      Provider<DoorOpenRecordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DoorOpenRecordContract.Model get() {
    // A null from the module raises a NullPointerException with this message instead of being
    // returned. This class holds no cache, so each call goes back to modelProvider.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorOpenRecordModule_ProvideModelFactory create(DoorOpenRecordModule module,
      Provider<DoorOpenRecordModel> modelProvider) {
    return new DoorOpenRecordModule_ProvideModelFactory(module, modelProvider);
  }
}
