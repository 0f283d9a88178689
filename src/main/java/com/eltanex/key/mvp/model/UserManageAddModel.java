/*
 * Implements UserManageAddContract.Model without adding any request methods. It only reaches the
 * repository manager through BaseModel and drops its gson and application references after the
 * base cleanup in onDestroy.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.UserManageAddContract;

public class UserManageAddModel extends BaseModel implements UserManageAddContract.Model {
    Gson gson;
    Application application;


    public UserManageAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
