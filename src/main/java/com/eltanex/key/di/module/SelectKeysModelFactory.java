/*
 * Resolves SelectKeysContract.Model for Dagger: a SelectKeysModel comes from the injected
 * provider, SelectKeysModule.bindModel returns it typed as the contract, and checkNotNull rejects
 * a null.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.SelectKeysContract;
import com.eltanex.key.mvp.model.SelectKeysModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class SelectKeysModelFactory implements Factory<SelectKeysContract.Model> {
    private final SelectKeysModule module;

    private final Provider<SelectKeysModel> modelProvider;

    public SelectKeysModelFactory(SelectKeysModule module, Provider<SelectKeysModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SelectKeysContract.Model get() {
        // The provider is invoked on each get(); whether the model is shared depends on how that
        // provider is scoped.
        return checkNotNull(module.bindModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SelectKeysModelFactory create(SelectKeysModule module, Provider<SelectKeysModel> modelProvider) {
        return new SelectKeysModelFactory(module, modelProvider);
    }
}
