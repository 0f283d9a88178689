/*
 * Stores the main user management view and exposes it, with the injected UserManageModel, under
 * the UserManageMainContract interfaces.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageMainContract;
import com.eltanex.key.mvp.model.UserManageModel;

public class UserManageModule {

    private UserManageMainContract.View view;

    public UserManageModule(UserManageMainContract.View view) {
        this.view = view;
    }

    UserManageMainContract.View getView() {
        return view;
    }

    UserManageMainContract.Model provideModel(UserManageModel model) {
        return model;
    }

}
