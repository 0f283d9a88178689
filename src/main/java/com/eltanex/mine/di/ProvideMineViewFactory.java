package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the View held by MineModule, so every get() yields that same object. A null view throws
 * NullPointerException on the first get().
 */
public final class ProvideMineViewFactory implements Factory<MineContract.View> {
  private final MineModule module;

  public ProvideMineViewFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MineContract.View get() {
    return provideView();
  }

  public MineContract.View provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideMineViewFactory create(MineModule module) {
    return new ProvideMineViewFactory(module);
  }
}
