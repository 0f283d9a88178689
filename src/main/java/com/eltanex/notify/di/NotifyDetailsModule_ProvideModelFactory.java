package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyDetailsContract;
import com.eltanex.notify.mvp.model.NotifyDetailsModel;

/**
 * Nothing is cached here: each provideInstance call asks modelProvider again and passes that
 * result through module.provideModel.
 */
public final class NotifyDetailsModule_ProvideModelFactory implements b.a.b_2 {
  private final NotifyDetailsModule module;

  private final javax.a.a_2<NotifyDetailsModel> modelProvider;

  public NotifyDetailsModule_ProvideModelFactory(
      NotifyDetailsModule module, javax.a.a_2<NotifyDetailsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public NotifyDetailsContract.Model provideInstance() {
    // The message states the rule: provideModel is not marked @Nullable, so it must not return
    // null.
    return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyDetailsModule_ProvideModelFactory create(
      NotifyDetailsModule module, javax.a.a_2<NotifyDetailsModel> modelProvider) {
    return new NotifyDetailsModule_ProvideModelFactory(module, modelProvider);
  }
}
