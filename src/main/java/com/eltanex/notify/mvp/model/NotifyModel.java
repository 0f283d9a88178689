/*
 * Model for the main notification contract. It makes no requests of its own and only holds gson
 * and application, which NotifyModelInjector sets after construction and onDestroy clears after
 * the base teardown.
 */
package com.eltanex.notify.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.notify.mvp.contract.NotifyMainContract;

public class NotifyModel extends BaseModel implements NotifyMainContract.Model {
    Gson gson;
    Application application;

    public NotifyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
