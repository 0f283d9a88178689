package com.eltanex.mine.di;

import com.eltanex.mine.mvp.contract.UserEditNameContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the View passed to UserEditNameModule, so every get() yields the same object. A null
 * view throws NullPointerException on the first get().
 */
public final class ProvideUserEditViewFactory implements Factory<UserEditNameContract.View> {
  private final UserEditNameModule module;

  public ProvideUserEditViewFactory(UserEditNameModule module) {
    this.module = module;
  }

  @Override
  public UserEditNameContract.View get() {
    return provideView();
  }

  public UserEditNameContract.View provideView() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideUserEditViewFactory create(UserEditNameModule module) {
    return new ProvideUserEditViewFactory(module);
  }
}
