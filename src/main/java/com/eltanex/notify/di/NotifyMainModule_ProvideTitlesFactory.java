/*
 * Dagger factory that returns the main screen's tab titles from NotifyMainModule.provideTitles.
 * Each get() yields a new two-entry list whose order matches the fragment list, and a null result
 * makes checkNotNull throw.
 */
package com.eltanex.notify.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.ArrayList;

public final class NotifyMainModule_ProvideTitlesFactory implements Factory {
  private final NotifyMainModule module;

  public NotifyMainModule_ProvideTitlesFactory(NotifyMainModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideInstance();
  }

  public ArrayList<String> provideInstance() {
    return Preconditions.checkNotNull(module.provideTitles(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotifyMainModule_ProvideTitlesFactory create(NotifyMainModule module) {
    return new NotifyMainModule_ProvideTitlesFactory(module);
  }
}
