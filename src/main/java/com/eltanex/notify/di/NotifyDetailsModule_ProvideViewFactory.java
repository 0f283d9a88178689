/*
 * Dagger factory that hands out the View stored in a NotifyDetailsModule. get() forwards to
 * provideInstance, which returns module.getView() and throws a NullPointerException if the module
 * was built with a null View.
 */
package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyDetailsContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyDetailsModule_ProvideViewFactory implements Factory {
  private final NotifyDetailsModule module;

  public NotifyDetailsModule_ProvideViewFactory(NotifyDetailsModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public NotifyDetailsContract.View provideInstance() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyDetailsModule_ProvideViewFactory create(NotifyDetailsModule module) {
    return new NotifyDetailsModule_ProvideViewFactory(module);
  }
}
