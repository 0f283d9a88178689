package com.eltanex.notify.di;

import com.eltanex.notify.mvp.model.entity.NotifyListRequestBean;

/**
 * Each provideInstance call reaches provideRequestBean, so each injection receives a fresh bean.
 */
public final class NotifyListModule_ProvideRequestBeanFactory implements b.a.b_2 {
  private final NotifyListModule module;

  public NotifyListModule_ProvideRequestBeanFactory(NotifyListModule module) {
    this.module = module;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  public NotifyListRequestBean provideInstance() {
    // provideRequestBean always builds a new bean, so this null message is never reached.
    return b.a.d.a(module.provideRequestBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyListModule_ProvideRequestBeanFactory create(NotifyListModule module) {
    return new NotifyListModule_ProvideRequestBeanFactory(module);
  }
}
