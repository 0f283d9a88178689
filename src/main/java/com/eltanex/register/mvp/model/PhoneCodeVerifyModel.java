/*
 * Turns a parameter map into an OkHttp request body and sends it through a Retrofit service from
 * the repository manager. The SMS and voice code requests use ApiService, and checking a code uses
 * ValidateApi. gson and application are filled in after construction by
 * PhoneCodeVerifyModel_MembersInjector and nulled again in onDestroy.
 */
package com.eltanex.register.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.register.mvp.contract.PhoneCodeVerifyContract;
import com.eltanex.register.mvp.model.access.ValidateApi;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class PhoneCodeVerifyModel extends BaseModel implements PhoneCodeVerifyContract.Model {
    Gson gson;
    Application application;

    public PhoneCodeVerifyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The parent cleanup runs before the two injected references are released, so the model
        // stops holding the Application or Gson.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<Object>> sendSmsCode(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // A new request body is built from params on each call, and the service is looked up from
        // the repository manager every time. The Observable comes back unsubscribed and with no
        // scheduler applied.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendSmsCode(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> sendVoiceCode(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // Same request building as sendSmsCode, sent to the voice code endpoint of the same
        // ApiService.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendVoiceCode(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> checkCode(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // Unlike the two send calls, checking a code goes through ValidateApi.validate; only the
        // body-building step is shared with them.
        return mRepositoryManager.obtainRetrofitService(ValidateApi.class).validate(body);
    }
}
