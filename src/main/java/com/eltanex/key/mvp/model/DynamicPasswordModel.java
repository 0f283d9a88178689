/*
 * Holds an OkHttpClient derived from the injected one with a 30-second read timeout, and releases
 * it together with the other references in onDestroy. The class declares no request methods of its
 * own.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.DynamicPasswordContract;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DynamicPasswordModel extends BaseModel implements DynamicPasswordContract.Model {
    Gson gson;
    Application application;
    OkHttpClient okHttpClient;


    public DynamicPasswordModel(IRepositoryManager repositoryManager, OkHttpClient client) {
        super(repositoryManager);
        // newBuilder copies the injected client's settings and shares its connection pool; only
        // the read timeout changes.
        this.okHttpClient = client.newBuilder().readTimeout(30, TimeUnit.SECONDS).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.okHttpClient = null;
    }
}
