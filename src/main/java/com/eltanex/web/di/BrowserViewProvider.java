/*
 * Dagger factory that returns the View stored in a BrowserModule and throws if it is null. Every
 * get() returns the same object the module was built with, because the module stores it only once.
 */
package com.eltanex.web.di;

import com.eltanex.web.mvp.contract.BrowserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowserViewProvider implements Factory<BrowserContract.View> {
    private final BrowserModule module;

    public BrowserViewProvider(BrowserModule module) {
        this.module = module;
    }

    @Override
    public BrowserContract.View get() {
        return provideView();
    }

    public BrowserContract.View provideView(){
        return Preconditions.checkNotNull(module.provideBrowserView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BrowserViewProvider create(BrowserModule module) {
        return new BrowserViewProvider(module);
    }
}
