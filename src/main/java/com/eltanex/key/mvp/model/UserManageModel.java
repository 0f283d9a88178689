/*
 * Implements UserManageMainContract.Model with no request methods of its own. It reaches the
 * repository manager only through BaseModel and releases its gson and application references after
 * the base cleanup.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.UserManageMainContract;

public class UserManageModel extends BaseModel implements UserManageMainContract.Model {
    Gson gson;
    Application application;


    public UserManageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
