/*
 * Supplies a LoadingHelper by handing each get to the module's provideRxErrorHandler, so every
 * call yields a new helper bound to the module's view.
 */
package com.eltanex.register.di.module;

import com.eltanex.res.dialog.LoadingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordSetModule_ProvideRxErrorHandlerFactory implements Factory<LoadingHelper> {
    private final PasswordSetModule module;

    public PasswordSetModule_ProvideRxErrorHandlerFactory(PasswordSetModule module) {
        this.module = module;
    }

    @Override
    public LoadingHelper get() {
        // The Activity cast inside provideRxErrorHandler runs on every get. A null return would
        // throw NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideRxErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PasswordSetModule_ProvideRxErrorHandlerFactory create(PasswordSetModule module) {
        return new PasswordSetModule_ProvideRxErrorHandlerFactory(module);
    }
}
