package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyListContract;

/**
 * Every call returns the view held by the module, so all injections share that one view.
 */
public final class NotifyListModule_ProvideViewFactory implements b.a.b_2 {
  private final NotifyListModule module;

  public NotifyListModule_ProvideViewFactory(NotifyListModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public NotifyListContract.View2 provideInstance() {
    // The view given to the module constructor must be non-null for this provider.
    return b.a.d.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyListModule_ProvideViewFactory create(NotifyListModule module) {
    return new NotifyListModule_ProvideViewFactory(module);
  }
}
