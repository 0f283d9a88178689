/*
 * Provides the SelectKeysContract.View kept in SelectKeysModule to Dagger, fetching it through
 * getView() each time.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.SelectKeysContract;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SelectKeysViewFactory implements Factory<SelectKeysContract.View> {
    private final SelectKeysModule module;

    public SelectKeysViewFactory(SelectKeysModule module) {
        this.module = module;
    }

    @Override
    public SelectKeysContract.View get() {
        // checkNotNull turns a null stored View into a NullPointerException rather than injecting
        // null.
        return checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SelectKeysViewFactory create(SelectKeysModule module) {
        return new SelectKeysViewFactory(module);
    }
}
