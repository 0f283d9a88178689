/*
 * Dagger factory for the list Model: get() delegates to provideInstance, which pulls a
 * NotifyListModel from modelProvider, runs it through NotifyListModule.provideModel and returns it
 * as NotifyListContract.Model.
 */
package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyListContract;
import com.eltanex.notify.mvp.model.NotifyListModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotifyListModule_ProvideModelFactory implements Factory {
  private final NotifyListModule module;

  private final Provider<NotifyListModel> modelProvider;

  public NotifyListModule_ProvideModelFactory(
      NotifyListModule module, Provider<NotifyListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public NotifyListContract.Model provideInstance() {
    // A null from the module makes checkNotNull throw with this message, so a missing model fails
    // at injection time instead of later.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyListModule_ProvideModelFactory create(
      NotifyListModule module, Provider<NotifyListModel> modelProvider) {
    return new NotifyListModule_ProvideModelFactory(module, modelProvider);
  }
}
