/*
 * Dagger factory for the main screen Model: provideInstance takes a NotifyModel from
 * modelProvider, passes it to NotifyMainModule.provideModel and returns it typed as
 * NotifyMainContract.Model, and get() simply forwards there.
 */
package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyMainContract;
import com.eltanex.notify.mvp.model.NotifyModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotifyMainModule_ProvideModelFactory implements Factory {
  private final NotifyMainModule module;

  private final Provider<NotifyModel> modelProvider;

  public NotifyMainModule_ProvideModelFactory(
      NotifyMainModule module, Provider<NotifyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public NotifyMainContract.Model provideInstance() {
    // The provider is queried on every call, and a null result from the module raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyMainModule_ProvideModelFactory create(
      NotifyMainModule module, Provider<NotifyModel> modelProvider) {
    return new NotifyMainModule_ProvideModelFactory(module, modelProvider);
  }
}
