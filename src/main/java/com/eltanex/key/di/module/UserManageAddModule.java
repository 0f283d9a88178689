/*
 * Keeps the UserManageAddContract.View given at construction and gives it, with an identity model
 * binding, to the same-package factories.
 */
package com.eltanex.key.di.module;

import com.eltanex.key.mvp.contract.UserManageAddContract;
import com.eltanex.key.mvp.model.UserManageAddModel;

public class UserManageAddModule {
    private UserManageAddContract.View view;

    /**
     * 构建UserManageAddModule时，将UserManageAddContract.View传入
     */
    public UserManageAddModule(UserManageAddContract.View view) {
        this.view = view;
    }

    UserManageAddContract.View getView() {
        return this.view;
    }

    /**
     * The argument comes back as is; the method only fixes the type Dagger binds.
     */
    UserManageAddContract.Model bindModel(UserManageAddModel userManageAddModel) {
        return userManageAddModel;
    }
}
