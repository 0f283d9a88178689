/*
 * Supplies the view stored in the password-set module, so every get returns that same object.
 */
package com.eltanex.register.di.module;

import com.eltanex.register.mvp.contract.PasswordSetContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordSetModule_ProvideViewFactory implements Factory<PasswordSetContract.View> {
    private final PasswordSetModule module;

    public PasswordSetModule_ProvideViewFactory(PasswordSetModule module) {
        this.module = module;
    }

    @Override
    public PasswordSetContract.View get() {
        // If the module was built with a null view, this throws NullPointerException with the
        // message instead of returning null.
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PasswordSetModule_ProvideViewFactory create(PasswordSetModule module) {
        return new PasswordSetModule_ProvideViewFactory(module);
    }
}
