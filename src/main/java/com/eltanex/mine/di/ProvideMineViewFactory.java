package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the View2 held by MineModule, so every get() yields that same object. A null view throws
 * NullPointerException on the first get().
 */
public final class ProvideMineViewFactory implements Factory<MineContract.View2> {
  private final MineModule module;

  public ProvideMineViewFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MineContract.View2 get() {
    return provideView();
  }

  public MineContract.View2 provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideMineViewFactory create(MineModule module) {
    return new ProvideMineViewFactory(module);
  }
}
