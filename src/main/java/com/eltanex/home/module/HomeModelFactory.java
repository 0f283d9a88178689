/*
 * Factory that turns a HomeModel into the HomeContractModel interface type. Each get pulls a
 * HomeModel from the given provider, passes it to HomeModule.provideModel, and throws if the
 * result is null. Whether the model is shared depends on the provider passed to create.
 */
package com.eltanex.home.module;

import com.eltanex.home.mvp.contract.HomeContract;
import com.eltanex.home.mvp.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeModelFactory implements Factory<HomeContract.HomeContractModel> {
  private final HomeModule module;

  private final Provider<HomeModel> homeModelProvider;

  public HomeModelFactory(HomeModule module, Provider<HomeModel> homeModelProvider) {
    this.module = module;
    this.homeModelProvider = homeModelProvider;
  }

  @Override
  public HomeContract.HomeContractModel get() {
    return provideModel();
  }

  public HomeContract.HomeContractModel provideModel() {
    return Preconditions.checkNotNull(
        module.provideModel(homeModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModelFactory create(HomeModule module,
      Provider<HomeModel> homeModelProvider) {
    return new HomeModelFactory(module, homeModelProvider);
  }
}
