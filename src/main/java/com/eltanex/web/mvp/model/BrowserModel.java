/*
 * Model for the browser screen, built on BaseModel. BrowserModelMembersInjector sets its gson and
 * application fields after construction, and onDestroy clears them after the base teardown so the
 * model no longer refers to them.
 */
package com.eltanex.web.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.web.mvp.contract.BrowserContract;

public class BrowserModel extends BaseModel implements BrowserContract.Model {
    Gson gson;
    Application application;

    public BrowserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
