/*
 * Supplies Dagger with the DynamicPasswordContract.View stored in DynamicPasswordModule, reading
 * it anew on each get().
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.DynamicPasswordContract;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class DynamicPasswordViewFactory implements Factory<DynamicPasswordContract.View> {
    private final DynamicPasswordModule module;

    public DynamicPasswordViewFactory(DynamicPasswordModule module) {
        this.module = module;
    }

    @Override
    public DynamicPasswordContract.View get() {
        // A module built with a null View makes this throw a NullPointerException with the message
        // below.
        return checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DynamicPasswordViewFactory create(DynamicPasswordModule module) {
        return new DynamicPasswordViewFactory(module);
    }
}
