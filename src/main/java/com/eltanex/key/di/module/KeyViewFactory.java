/*
 * Returns the KeyContract.View held by KeyModule whenever Dagger asks for it.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.KeyContract;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class KeyViewFactory implements Factory<KeyContract.View> {
    private final KeyModule module;

    public KeyViewFactory(KeyModule module) {
        this.module = module;
    }

    @Override
    public KeyContract.View get() {
        // A null View stored in the module fails here with a NullPointerException.
        return checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static KeyViewFactory create(KeyModule module) {
        return new KeyViewFactory(module);
    }
}
