/*
 * Holds the SelectKeysContract.View passed in and offers three things to this package's factories:
 * that view, a new KeyRequestBean per call, and the model binding.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.SelectKeysContract;
import com.eltanex.key.mvp.model.SelectKeysModel;
import com.eltanex.key.mvp.model.entity.KeyRequestBean;

public class SelectKeysModule {
    private SelectKeysContract.View view;

    /**
     * 构建SelectKeysModule时，将SelectKeysContract.View传入
     */
    public SelectKeysModule(SelectKeysContract.View view) {
        this.view = view;
    }

    SelectKeysContract.View getView() {
        return this.view;
    }

    /**
     * Read by KeyRequestBeanFactory; returns a different instance on every call.
     */
    KeyRequestBean createKeyRequest() {
        return new KeyRequestBean();
    }

    SelectKeysContract.Model bindModel(SelectKeysModel selectKeysModel) {
        return selectKeysModel;
    }
}
