/*
 * Builds the DynamicPasswordContract.Model for Dagger in two steps: the injected provider yields a
 * DynamicPasswordModel, then the module's bindModel passes it back typed as the contract
 * interface, and a null at the end fails with a NullPointerException.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.DynamicPasswordContract;
import com.eltanex.key.mvp.model.DynamicPasswordModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DynamicPasswordModelFactory implements Factory<DynamicPasswordContract.Model> {
    private final DynamicPasswordModule module;

    private final Provider<DynamicPasswordModel> modelProvider;

    public DynamicPasswordModelFactory(DynamicPasswordModule module, Provider<DynamicPasswordModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DynamicPasswordContract.Model get() {
        // The provider is queried on each get(), so the provider's own scoping decides whether
        // models are shared.
        return checkNotNull(module.bindModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DynamicPasswordModelFactory create(DynamicPasswordModule module, Provider<DynamicPasswordModel> modelProvider) {
        return new DynamicPasswordModelFactory(module, modelProvider);
    }
}
