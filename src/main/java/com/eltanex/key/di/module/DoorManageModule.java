/*
 * Keeps the door management screen's view and offers it, along with the injected DoorManageModel,
 * as the DoorManageContract view and model.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.DoorManageContract;
import com.eltanex.key.mvp.model.DoorManageModel;

public class DoorManageModule {

    private DoorManageContract.View view;

    public DoorManageModule(DoorManageContract.View view) {
        this.view = view;
    }

    DoorManageContract.View getView() {
        return view;
    }

    DoorManageContract.Model provideModel(DoorManageModel model) {
        return model;
    }

}
