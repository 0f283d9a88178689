/*
 * Dagger factory that returns the View held by a NotifyListModule. get() and provideInstance both
 * yield module.getView(), and a null View makes checkNotNull throw a NullPointerException carrying
 * the message below.
 */
package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyListModule_ProvideViewFactory implements Factory {
  private final NotifyListModule module;

  public NotifyListModule_ProvideViewFactory(NotifyListModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public NotifyListContract.View provideInstance() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyListModule_ProvideViewFactory create(NotifyListModule module) {
    return new NotifyListModule_ProvideViewFactory(module);
  }
}
