/*
 * Holds the user list screen's view and exposes it, plus the injected UserManageListModel, as the
 * UserManageContract view and model.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageContract;
import com.eltanex.key.mvp.model.UserManageListModel;

public class UserManageListModule {

    private UserManageContract.View view;

    public UserManageListModule(UserManageContract.View view) {
        this.view = view;
    }

    UserManageContract.View getView() {
        return view;
    }

    UserManageContract.Model provideModel(UserManageListModel model) {
        return model;
    }

}
