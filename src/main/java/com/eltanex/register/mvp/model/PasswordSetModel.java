/*
 * Turns a parameter map into an OkHttp request body and posts it through a Retrofit service
 * obtained from the repository manager, with one endpoint per contract method. gson and
 * application are set after construction by PasswordSetModel_MembersInjector and cleared in
 * onDestroy.
 */
package com.eltanex.register.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.register.mvp.contract.PasswordSetContract;
import com.eltanex.register.mvp.model.access.AccessApi;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.login.entity.UserBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class PasswordSetModel extends BaseModel implements PasswordSetContract.Model {
    Gson gson;
    Application application;

    public PasswordSetModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base class cleanup runs first; then both injected references are dropped, so the
        // model no longer holds the Application or Gson.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<UserBean>> setPassword(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // The service is fetched from the repository manager on each call. The Observable is
        // returned as is, with no scheduler applied here, so subscribing and threading are left to
        // the caller.
        return mRepositoryManager.obtainRetrofitService(AccessApi.class).changePassword(body);
    }

    @Override
    public Observable<BaseResultEntity<UserBean>> register(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // Builds the body the same way as setPassword, but posts it to the register endpoint
        // instead of changePassword.
        return mRepositoryManager.obtainRetrofitService(AccessApi.class).register(body);
    }
}
