/*
 * Carries the KeyContract.View handed to its constructor and serves it, plus an identity
 * KeyModel-to-interface binding, to the factories in this package.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.KeyContract;
import com.eltanex.key.mvp.model.KeyModel;

public class KeyModule {
    private KeyContract.View view;

    /**
     * 构建KeyModule时，将KeyContract.View传入
     */
    public KeyModule(KeyContract.View view) {
        this.view = view;
    }

    KeyContract.View getView() {
        return this.view;
    }

    KeyContract.Model bindModel(KeyModel keyModel) {
        return keyModel;
    }
}
