/*
 * Builds IcCardContract.Model values by fetching a DoorICCardManageModel from modelProvider and
 * routing it through DoorICCardManageModule.provideModel on every get().
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.IcCardContract;
import com.eltanex.key.mvp.model.DoorICCardManageModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DoorICCardManageModule_ProvideModelFactory implements Factory<IcCardContract.Model> {
  private final DoorICCardManageModule module;

  private final Provider<DoorICCardManageModel> modelProvider;

  public DoorICCardManageModule_ProvideModelFactory(DoorICCardManageModule module,
      Provider<DoorICCardManageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IcCardContract.Model get() {
    // provideModel returns its argument unchanged, so a null from modelProvider surfaces here as a
    // NullPointerException with this message. This class caches no instance.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DoorICCardManageModule_ProvideModelFactory create(DoorICCardManageModule module,
      Provider<DoorICCardManageModel> modelProvider) {
    return new DoorICCardManageModule_ProvideModelFactory(module, modelProvider);
  }
}
