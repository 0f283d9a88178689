/*
 * Produces a KeyRequestBean for Dagger from SelectKeysModule.createKeyRequest, not from KeyModule.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.model.entity.KeyRequestBean;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class KeyRequestBeanFactory implements Factory<KeyRequestBean> {
    private final SelectKeysModule module;

    public KeyRequestBeanFactory(SelectKeysModule module) {
        this.module = module;
    }

    @Override
    public KeyRequestBean get() {
        // createKeyRequest builds a new bean per call, so each injection gets its own request
        // object.
        return checkNotNull(module.createKeyRequest(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static KeyRequestBeanFactory create(SelectKeysModule module) {
        return new KeyRequestBeanFactory(module);
    }
}
