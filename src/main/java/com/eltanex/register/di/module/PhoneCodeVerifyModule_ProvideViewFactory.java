/*
 * Supplies the view held by the phone-code module, returning that same object on every get.
 */
package com.eltanex.register.di.module;

import com.eltanex.register.mvp.contract.PhoneCodeVerifyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneCodeVerifyModule_ProvideViewFactory implements Factory<PhoneCodeVerifyContract.View> {
    private final PhoneCodeVerifyModule module;

    public PhoneCodeVerifyModule_ProvideViewFactory(PhoneCodeVerifyModule module) {
        this.module = module;
    }

    @Override
    public PhoneCodeVerifyContract.View get() {
        // A module built with a null view makes this throw NullPointerException with the message,
        // so callers never receive null from get.
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PhoneCodeVerifyModule_ProvideViewFactory create(PhoneCodeVerifyModule module) {
        return new PhoneCodeVerifyModule_ProvideViewFactory(module);
    }
}
