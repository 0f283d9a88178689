/*
 * Dagger Factory that hands out the View stored in LoginBindModule, the same instance on every
 * get(). A module constructed with a null view makes get() throw NullPointerException from
 * checkNotNull.
 */
package com.eltanex.login.di.module;

import com.eltanex.login.mvp.contract.LoginBindContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginBindModule_ProvideViewFactory implements Factory<LoginBindContract.View> {
  private final LoginBindModule module;

  public LoginBindModule_ProvideViewFactory(LoginBindModule module) {
    this.module = module;
  }

  @Override
  public LoginBindContract.View get() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginBindModule_ProvideViewFactory create(LoginBindModule module) {
    return new LoginBindModule_ProvideViewFactory(module);
  }
}
