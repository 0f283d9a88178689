package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyDetailsContract;

/**
 * Every call returns the view held by the module, so all injections share that one view.
 */
public final class NotifyDetailsModule_ProvideViewFactory implements b.a.b_2 {
  private final NotifyDetailsModule module;

  public NotifyDetailsModule_ProvideViewFactory(NotifyDetailsModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public NotifyDetailsContract.View2 provideInstance() {
    // The view given to the module constructor must be non-null for this provider.
    return b.a.d.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyDetailsModule_ProvideViewFactory create(NotifyDetailsModule module) {
    return new NotifyDetailsModule_ProvideViewFactory(module);
  }
}
