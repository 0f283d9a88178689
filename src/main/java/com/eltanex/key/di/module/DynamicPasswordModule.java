/*
 * Holds the DynamicPasswordContract.View given at construction and exposes it to the generated
 * factories in this package.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.DynamicPasswordContract;
import com.eltanex.key.mvp.model.DynamicPasswordModel;

public class DynamicPasswordModule {
    private DynamicPasswordContract.View view;

    /**
     * 构建DynamicPasswordModule时，将DynamicPasswordContract.View传入
     */
    public DynamicPasswordModule(DynamicPasswordContract.View view) {
        this.view = view;
    }

    DynamicPasswordContract.View getView() {
        return this.view;
    }

    /**
     * Returns its argument unchanged; only the static type widens to the contract interface.
     */
    DynamicPasswordContract.Model bindModel(DynamicPasswordModel dynamicPasswordModel) {
        return dynamicPasswordModel;
    }
}
