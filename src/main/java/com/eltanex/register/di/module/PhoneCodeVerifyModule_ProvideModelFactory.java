/*
 * Supplies PhoneCodeVerifyContract.Model by taking a PhoneCodeVerifyModel from its provider,
 * routing it through the module's provideModel, and refusing a null result.
 */
package com.eltanex.register.di.module;

import com.eltanex.register.mvp.contract.PhoneCodeVerifyContract;
import com.eltanex.register.mvp.model.PhoneCodeVerifyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneCodeVerifyModule_ProvideModelFactory implements Factory<PhoneCodeVerifyContract.Model> {
    private final PhoneCodeVerifyModule module;
    private final Provider<PhoneCodeVerifyModel> modelProvider;

    public PhoneCodeVerifyModule_ProvideModelFactory(
            PhoneCodeVerifyModule module, Provider<PhoneCodeVerifyModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public PhoneCodeVerifyContract.Model get() {
        // modelProvider is asked anew on every get, so one shared model or a fresh one per call
        // depends on that provider. A null from provideModel makes checkNotNull throw
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PhoneCodeVerifyModule_ProvideModelFactory create(
            PhoneCodeVerifyModule module, Provider<PhoneCodeVerifyModel> modelProvider) {
        // Static equivalent of the constructor; module and provider are stored as passed.
        return new PhoneCodeVerifyModule_ProvideModelFactory(module, modelProvider);
    }
}
