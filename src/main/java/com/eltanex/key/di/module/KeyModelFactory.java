/*
 * Gives Dagger a KeyContract.Model by pulling a KeyModel from the injected provider and passing it
 * through KeyModule.bindModel, which returns it as the interface type.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.KeyContract;
import com.eltanex.key.mvp.model.KeyModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class KeyModelFactory implements Factory<KeyContract.Model> {
    private final KeyModule module;

    private final Provider<KeyModel> modelProvider;

    public KeyModelFactory(KeyModule module, Provider<KeyModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public KeyContract.Model get() {
        // The provider call comes first, so any failure building KeyModel surfaces here; a null
        // result trips checkNotNull.
        return checkNotNull(module.bindModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static KeyModelFactory create(KeyModule module, Provider<KeyModel> modelProvider) {
        return new KeyModelFactory(module, modelProvider);
    }
}
