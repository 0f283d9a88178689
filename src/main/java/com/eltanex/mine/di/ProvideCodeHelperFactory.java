/*
 * Dagger factory that builds a new VerifyCodeHelper through UserEditNameModule.createCodeHelper on
 * every get(), and throws NullPointerException if the module returns null.
 */
package com.eltanex.mine.di;

import com.eltanex.mine.app.verify.VerifyCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCodeHelperFactory implements Factory<VerifyCodeHelper> {
  private final UserEditNameModule module;

  public ProvideCodeHelperFactory(UserEditNameModule module) {
    this.module = module;
  }

  @Override
  public VerifyCodeHelper get() {
    return provideCodeHelper();
  }

  /**
   * This class does no caching, so any scoping has to come from whatever wraps this factory.
   */
  public VerifyCodeHelper provideCodeHelper() {
    return Preconditions.checkNotNull(
        module.createCodeHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideCodeHelperFactory create(UserEditNameModule module) {
    return new ProvideCodeHelperFactory(module);
  }
}
