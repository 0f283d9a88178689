/*
 * Dagger factory that calls NotifyMainModule.provideFragments on each get(). Every call builds a
 * new list and calls the router twice more, and a null list makes checkNotNull throw.
 */
package com.eltanex.notify.di;

import android.support.v4.app.Fragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class NotifyMainModule_ProvideFragmentsFactory implements Factory {
  private final NotifyMainModule module;

  public NotifyMainModule_ProvideFragmentsFactory(NotifyMainModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public ArrayList<Fragment> provideInstance() {
    return Preconditions.checkNotNull(module.provideFragments(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyMainModule_ProvideFragmentsFactory create(NotifyMainModule module) {
    return new NotifyMainModule_ProvideFragmentsFactory(module);
  }
}
