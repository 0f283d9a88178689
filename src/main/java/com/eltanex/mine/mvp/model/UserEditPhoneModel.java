/*
 * Backs phone editing. Each of the three methods turns its parameter map into a request body with
 * OkHttpRequest's builder. It then returns the service Observable, whose payload is typed Object.
 * Gson and Application are injected after construction and nulled in onDestroy.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.mine.mvp.contract.UserEditPhoneContract;
import com.eltanex.mine.mvp.model.api.UserPhoneUpdateService;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * The SMS and voice codes go through ApiService, and the phone update through
 * UserPhoneUpdateService.
 */
public class UserEditPhoneModel extends BaseModel implements UserEditPhoneContract.Model {
    Gson gson;
    Application application;

    public UserEditPhoneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the fields are nulled.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<Object>> getSMSCode(HashMap<String, Object> params) {
        RequestBody requestBody = OkHttpRequest.builder().addParam(params).build();
        // sendSmsCode and sendVoiceCode take bodies built the same way, so the two code requests
        // differ only in endpoint.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendSmsCode(requestBody);
    }

    @Override
    public Observable<BaseResultEntity<Object>> getVoiceCode(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendVoiceCode(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> setUserPhone(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // The update returns no typed data, so callers learn only what BaseResultEntity itself
        // carries.
        return mRepositoryManager.obtainRetrofitService(UserPhoneUpdateService.class).updatePhone(body);
    }
}
