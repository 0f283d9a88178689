/*
 * Supplies PasswordSetContract.Model by taking a PasswordSetModel from the provider, passing it
 * through the module's provideModel, and rejecting a null result.
 */
package com.eltanex.register.di.module;

import com.eltanex.register.mvp.contract.PasswordSetContract;
import com.eltanex.register.mvp.model.PasswordSetModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasswordSetModule_ProvideModelFactory implements Factory<PasswordSetContract.Model> {
    private final PasswordSetModule module;
    private final Provider<PasswordSetModel> modelProvider;

    public PasswordSetModule_ProvideModelFactory(
            PasswordSetModule module, Provider<PasswordSetModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public PasswordSetContract.Model get() {
        // Each get asks modelProvider again, so whether callers share one model depends on the
        // provider passed in. Preconditions.checkNotNull throws NullPointerException with this
        // message if provideModel returns null.
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PasswordSetModule_ProvideModelFactory create(
            PasswordSetModule module, Provider<PasswordSetModel> modelProvider) {
        // Static equivalent of the constructor; it keeps the module and provider exactly as given.
        return new PasswordSetModule_ProvideModelFactory(module, modelProvider);
    }
}
