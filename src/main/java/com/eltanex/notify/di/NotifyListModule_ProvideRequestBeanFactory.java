/*
 * Dagger factory that gets the list request bean by calling NotifyListModule.provideRequestBean on
 * every get(), so each injection receives whatever that call returns.
 */
package com.eltanex.notify.di;

import com.eltanex.notify.mvp.model.entity.NotifyListRequestBean;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyListModule_ProvideRequestBeanFactory implements Factory {
  private final NotifyListModule module;

  public NotifyListModule_ProvideRequestBeanFactory(NotifyListModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public NotifyListRequestBean provideInstance() {
    // checkNotNull throws a NullPointerException if the module ever returns null.
    return Preconditions.checkNotNull(module.provideRequestBean(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyListModule_ProvideRequestBeanFactory create(NotifyListModule module) {
    return new NotifyListModule_ProvideRequestBeanFactory(module);
  }
}
