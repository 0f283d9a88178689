/*
 * Sends the bind screen's two requests. Each method wraps the caller's map in an OkHttp
 * RequestBody through OkHttpRequest's builder and returns the Observable from a Retrofit service
 * obtained through BaseModel's repository manager. The gson and application fields are set after
 * construction and cleared in onDestroy.
 */
package com.eltanex.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.login.mvp.contract.LoginBindContract;
import com.eltanex.login.mvp.model.api.service.CreateUserApi;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.mine.entity.NationalityPapersListBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LoginBindModel extends BaseModel implements LoginBindContract.Model {
    /**
     * Both fields are written by LoginBindModel_MembersInjector after the constructor returns, so
     * they are null inside the constructor.
     */
    Gson gson;
    Application application;

    public LoginBindModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);//这里传了之后,BaseModel中就能获取到你定义的service,直接拿来用就可以了
    }

    @Override
    public void onDestroy() {
        // The parent teardown runs first; the injected references are dropped afterwards, so the
        // model stops holding the Application and Gson.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<BaseResultEntity<NationalityPapersListBean>> fetchNationalityPapers(HashMap<String, Object> hashMap) {
        // The caller's map is the only source of parameters; this method adds or removes no keys.
        RequestBody requestBody = OkHttpRequest.builder()
                .addParam(hashMap)
                .build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getNationalityPapersList(requestBody);
    }

    @Override
    public Observable<BaseResultEntity<UserBean>> bindUser(HashMap<String, Object> hashMap) {
        RequestBody requestBody = OkHttpRequest.builder()
                .addParam(hashMap)
                .build();
        // Binding goes through CreateUserApi.createUser, while the papers list uses the shared
        // ApiService.
        return mRepositoryManager.obtainRetrofitService(CreateUserApi.class)
                .createUser(requestBody);
    }
}
