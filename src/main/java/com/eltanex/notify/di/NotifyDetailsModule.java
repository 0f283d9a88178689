/*
 * Holds the details screen's View for injection and hands the injected NotifyDetailsModel back as
 * the contract's Model, so the presenter can be built against interfaces.
 */
package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyDetailsContract;
import com.eltanex.notify.mvp.model.NotifyDetailsModel;

public class NotifyDetailsModule {
    private NotifyDetailsContract.View view;

    public NotifyDetailsModule(NotifyDetailsContract.View view) {
        this.view = view;
    }

    NotifyDetailsContract.View getView() {
        return this.view;
    }


    NotifyDetailsContract.Model provideModel(NotifyDetailsModel model) {
        return model;
    }
}
