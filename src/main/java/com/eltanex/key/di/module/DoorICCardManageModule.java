/*
 * Stores the IC card screen's view and exposes it, plus the injected DoorICCardManageModel, under
 * the IcCardContract interfaces.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.IcCardContract;
import com.eltanex.key.mvp.model.DoorICCardManageModel;

public class DoorICCardManageModule {

    private IcCardContract.View view;

    public DoorICCardManageModule(IcCardContract.View view) {
        this.view = view;
    }

    IcCardContract.View getView() {
        return view;
    }

    IcCardContract.Model provideModel(DoorICCardManageModel model) {
        return model;
    }

}
