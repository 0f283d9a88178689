/*
 * Dagger factory that supplies the tab item adapter. Each get() calls
 * NotifyMainModule.provideTabItemAdapter, which creates a new anonymous adapter per call, and
 * checkNotNull throws if that call returns null.
 */
package com.eltanex.notify.di;

import com.eltanex.res.view.tab.SlidingTabLayout;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotifyMainModule_ProvideTabItemAdapterFactory implements Factory {
  private final NotifyMainModule module;

  public NotifyMainModule_ProvideTabItemAdapterFactory(NotifyMainModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public SlidingTabLayout.TabItemAdatper provideInstance() {
    return Preconditions.checkNotNull(module.provideTabItemAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path that matches the constructor.
   */
  public static NotifyMainModule_ProvideTabItemAdapterFactory create(NotifyMainModule module) {
    return new NotifyMainModule_ProvideTabItemAdapterFactory(module);
  }
}
