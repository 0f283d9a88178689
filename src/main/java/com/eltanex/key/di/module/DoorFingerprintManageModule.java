/*
 * Keeps the fingerprint screen's view from construction and exposes it, together with the injected
 * DoorFingerprintManageModel, as the contract types that the rest of the screen depends on.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.FingerprintContract;
import com.eltanex.key.mvp.model.DoorFingerprintManageModel;

public class DoorFingerprintManageModule{

    private FingerprintContract.View view;

    public DoorFingerprintManageModule(FingerprintContract.View view) {
        this.view = view;
    }

    FingerprintContract.View getView() {
        return view;
    }

    FingerprintContract.Model provideModel(DoorFingerprintManageModel model) {
        return model;
    }

}
