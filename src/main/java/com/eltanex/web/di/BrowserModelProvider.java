/*
 * Dagger factory for the contract-typed Model. Each get() asks the given provider for a
 * BrowserModel and passes it through BrowserModule.provideBrowserModel, which returns it unchanged
 * as a BrowserContract.Model. A null result fails with an exception instead of being returned.
 */
package com.eltanex.web.di;

import com.eltanex.web.mvp.contract.BrowserContract;
import com.eltanex.web.mvp.model.BrowserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowserModelProvider implements Factory<BrowserContract.Model> {
    private final BrowserModule module;

    private final Provider<BrowserModel> modelProvider;

    public BrowserModelProvider(BrowserModule module, Provider<BrowserModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public BrowserContract.Model get() {
        return provideModel();
    }

    public BrowserContract.Model provideModel(){
        // modelProvider.get() is called on every call, so whether callers share one model depends
        // on how that provider is scoped, not on this class.
        return Preconditions.checkNotNull(module.provideBrowserModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BrowserModelProvider create(BrowserModule module,
                                              Provider<BrowserModel> modelProvider) {
        return new BrowserModelProvider(module, modelProvider);
    }
}
