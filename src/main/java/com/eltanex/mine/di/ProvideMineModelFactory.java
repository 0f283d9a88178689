/*
 * Dagger factory that takes a MineModel from its provider on each get() and passes it through
 * MineModule.bindModel. bindModel returns it unchanged as the MineContract.Model.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.MineContract;
import com.eltanex.mine.mvp.model.MineModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideMineModelFactory implements Factory<MineContract.Model> {
  private final MineModule module;

  private final Provider<MineModel> modelProvider;

  public ProvideMineModelFactory(MineModule module, Provider<MineModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MineContract.Model get() {
    return provideModel();
  }

  /**
   * Whether each call yields a fresh model depends on modelProvider. A null from bindModel throws
   * NullPointerException.
   */
  public MineContract.Model provideModel() {
    return Preconditions.checkNotNull(
        module.bindModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideMineModelFactory create(
      MineModule module, Provider<MineModel> modelProvider) {
    return new ProvideMineModelFactory(module, modelProvider);
  }
}
