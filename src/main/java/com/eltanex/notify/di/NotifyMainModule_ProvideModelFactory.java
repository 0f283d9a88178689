package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyMainContract;
import com.eltanex.notify.mvp.model.NotifyModel;

/**
 * Nothing is cached: each call asks modelProvider again and passes the result through
 * provideModel.
 */
public final class NotifyMainModule_ProvideModelFactory implements b.a.b_2 {
  private final NotifyMainModule module;

  private final javax.a.a_2<NotifyModel> modelProvider;

  public NotifyMainModule_ProvideModelFactory(
      NotifyMainModule module, javax.a.a_2<NotifyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public NotifyMainContract.Model provideInstance() {
    // The message states the rule: provideModel is not marked @Nullable, so it must not return
    // null.
    return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyMainModule_ProvideModelFactory create(
      NotifyMainModule module, javax.a.a_2<NotifyModel> modelProvider) {
    return new NotifyMainModule_ProvideModelFactory(module, modelProvider);
  }
}
