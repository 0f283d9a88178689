/*
 * Supplies a LoadingHelper by calling the module's provideRxErrorHandler on each get, so each call
 * gets a new helper tied to the module's view.
 */
package com.eltanex.register.di.module;

import com.eltanex.res.dialog.LoadingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneCodeVerifyModule_ProvideRxErrorHandlerFactory implements Factory<LoadingHelper> {
    private final PhoneCodeVerifyModule module;

    public PhoneCodeVerifyModule_ProvideRxErrorHandlerFactory(PhoneCodeVerifyModule module) {
        this.module = module;
    }

    @Override
    public LoadingHelper get() {
        // The cast of the view to Activity happens again on every get. A null result would throw
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideRxErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PhoneCodeVerifyModule_ProvideRxErrorHandlerFactory create(PhoneCodeVerifyModule module) {
        return new PhoneCodeVerifyModule_ProvideRxErrorHandlerFactory(module);
    }
}
