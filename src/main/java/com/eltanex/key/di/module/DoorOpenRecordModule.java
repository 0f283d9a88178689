/*
 * Holds the open-record screen's view and exposes it with the injected DoorOpenRecordModel; it
 * also builds request beans for that screen.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.DoorOpenRecordContract;
import com.eltanex.key.mvp.model.DoorOpenRecordModel;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordRequestBean;

public class DoorOpenRecordModule {

    private DoorOpenRecordContract.View view;

    public DoorOpenRecordModule(DoorOpenRecordContract.View view) {
        this.view = view;
    }

    DoorOpenRecordContract.View getView() {
        return view;
    }

    DoorOpenRecordContract.Model provideModel(DoorOpenRecordModel model) {
        return model;
    }

    /**
     * Every call constructs a new DoorOpenRecordRequestBean; this method shares nothing between
     * calls.
     */
    DoorOpenRecordRequestBean provideRequestBean() {
        return new DoorOpenRecordRequestBean();
    }


}
