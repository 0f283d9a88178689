/*
 * Dagger factory that returns the View a NotifyMainModule was constructed with. get() forwards to
 * provideInstance, and checkNotNull throws a NullPointerException with the message below if that
 * View is null.
 */
package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyMainContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyMainModule_ProvideViewFactory implements Factory {
  private final NotifyMainModule module;

  public NotifyMainModule_ProvideViewFactory(NotifyMainModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public NotifyMainContract.View provideInstance() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyMainModule_ProvideViewFactory create(NotifyMainModule module) {
    return new NotifyMainModule_ProvideViewFactory(module);
  }
}
