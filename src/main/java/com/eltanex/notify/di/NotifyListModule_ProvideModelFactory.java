package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyListContract;
import com.eltanex.notify.mvp.model.NotifyListModel;

/**
 * Nothing is cached: each call asks modelProvider again and passes the result through
 * provideModel.
 */
public final class NotifyListModule_ProvideModelFactory implements b.a.b_2 {
  private final NotifyListModule module;

  private final javax.a.a_2<NotifyListModel> modelProvider;

  public NotifyListModule_ProvideModelFactory(
      NotifyListModule module, javax.a.a_2<NotifyListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public NotifyListContract.Model provideInstance() {
    // The message states the rule: provideModel is not marked @Nullable, so it must not return
    // null.
    return b.a.d.a(module.provideModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyListModule_ProvideModelFactory create(
      NotifyListModule module, javax.a.a_2<NotifyListModel> modelProvider) {
    return new NotifyListModule_ProvideModelFactory(module, modelProvider);
  }
}
