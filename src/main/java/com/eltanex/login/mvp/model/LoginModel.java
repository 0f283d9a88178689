/*
 * Sends the login screen's three requests. Each method wraps the caller's parameter map in an
 * OkHttp RequestBody through OkHttpRequest's builder. It then returns the Observable from the
 * matching method of a Retrofit service taken from BaseModel's repository manager, adding no
 * operators. gson and application are not constructor arguments: LoginModel_MembersInjector sets
 * them after construction, and onDestroy clears them.
 */
package com.eltanex.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.login.mvp.contract.LoginContract;
import com.eltanex.login.mvp.model.api.service.LoginApi;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.login.entity.UserBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LoginModel extends BaseModel implements LoginContract.Model {

    /**
     * Stays null until LoginModel_MembersInjector assigns it, which happens only after the
     * constructor has returned.
     */
    Gson gson;
    Application application;

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);//这里传了之后,BaseModel中就能获取到你定义的service,直接拿来用就可以了
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the injected references are dropped, releasing the
        // Application and Gson this model was given.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<BaseResultEntity<UserBean>> login(HashMap<String, Object> params) {
        // Login goes through LoginApi. The two code-sending calls below use the shared
        // ApiService and build the body the same way.
        RequestBody requestBody = OkHttpRequest.builder()
                .addParam(params)
                .build();
        return mRepositoryManager.obtainRetrofitService(LoginApi.class)
                .login(requestBody);
    }

    @Override
    public Observable<BaseResultEntity<Object>> sendVoiceCode(HashMap<String, Object> params) {
        // The caller's map supplies every parameter; nothing is added here before it becomes the
        // request body.
        RequestBody requestBody = OkHttpRequest.builder()
                .addParam(params)
                .build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .sendVoiceCode(requestBody);
    }

    @Override
    public Observable<BaseResultEntity<Object>> sendSmsCode(HashMap<String, Object> params) {
        RequestBody requestBody = OkHttpRequest.builder()
                .addParam(params)
                .build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .sendSmsCode(requestBody);
    }
}
