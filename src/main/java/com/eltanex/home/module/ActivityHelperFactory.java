/*
 * Factory that yields an UpdateManager from HomeModule.provideActivityHelper. Both get and
 * provideActivityHelper call the module again and throw if it returns null, so reuse comes only
 * from the DoubleCheck wrapper the component adds.
 */
package com.eltanex.home.module;

import com.eltanex.sdk.utils.update.UpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityHelperFactory implements Factory<UpdateManager> {
  private final HomeModule module;

  public ActivityHelperFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public UpdateManager get() {
    return provideActivityHelper();
  }

  public UpdateManager provideActivityHelper() {
    return Preconditions.checkNotNull(
        module.provideActivityHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityHelperFactory create(HomeModule module) {
    return new ActivityHelperFactory(module);
  }
}
