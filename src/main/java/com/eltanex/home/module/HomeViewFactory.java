/*
 * Factory exposing the view stored in HomeModule. Each get returns that same object and throws if
 * the module was constructed with a null view, which surfaces only when the view is first
 * requested.
 */
package com.eltanex.home.module;

import com.eltanex.home.mvp.contract.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewFactory implements Factory<HomeContract.HomeContractView> {
  private final HomeModule module;

  public HomeViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.HomeContractView get() {
    return provideView();
  }

  public HomeContract.HomeContractView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewFactory create(HomeModule module) {
    return new HomeViewFactory(module);
  }
}
