/*
 * Dagger factory that yields the details Model: each get() asks modelProvider for a
 * NotifyDetailsModel, passes it through NotifyDetailsModule.provideModel, and rejects a null
 * result.
 */
package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyDetailsContract;
import com.eltanex.notify.mvp.model.NotifyDetailsModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotifyDetailsModule_ProvideModelFactory implements Factory {
  private final NotifyDetailsModule module;

  private final Provider<NotifyDetailsModel> modelProvider;

  public NotifyDetailsModule_ProvideModelFactory(
      NotifyDetailsModule module, Provider<NotifyDetailsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public NotifyDetailsContract.Model provideInstance() {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message, so consumers never receive a null Model.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static NotifyDetailsModule_ProvideModelFactory create(
      NotifyDetailsModule module, Provider<NotifyDetailsModel> modelProvider) {
    return new NotifyDetailsModule_ProvideModelFactory(module, modelProvider);
  }
}
