/*
 * Supplies the notification list screen's dependencies: the View given at construction, the list
 * Model, and a request bean.
 */
package com.eltanex.notify.di;

import com.eltanex.notify.mvp.contract.NotifyListContract;
import com.eltanex.notify.mvp.model.NotifyListModel;
import com.eltanex.notify.mvp.model.entity.NotifyListRequestBean;

public class NotifyListModule {
    private NotifyListContract.View view;

    public NotifyListModule(NotifyListContract.View view) {
        this.view = view;
    }

    NotifyListContract.View getView() {
        return this.view;
    }

    NotifyListRequestBean provideRequestBean() {
        // Creates a new NotifyListRequestBean on every call, so two calls never share an instance.
        return new NotifyListRequestBean();
    }

    NotifyListContract.Model provideModel(NotifyListModel model) {
        return model;
    }
}
