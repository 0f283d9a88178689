/*
 * Backs name editing with two requests: the nationality papers list through ApiService and the
 * user-info update through UserInfoUpdateService. Each method wraps its parameter map in a request
 * body with OkHttpRequest's builder and returns the service Observable without any mapping. Gson
 * and Application are injected after construction and nulled in onDestroy.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.mine.mvp.contract.UserEditNameContract;
import com.eltanex.mine.mvp.model.api.UserInfoUpdateService;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.mine.entity.NationalityPapersListBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UserEditNameModel extends BaseModel implements UserEditNameContract.Model {
    Gson gson;
    Application application;

    public UserEditNameModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<NationalityPapersListBean>> fetchNationalityPapersList(HashMap<String, Object> params) {
        // The body is built at call time, and the request goes out when the returned Observable is
        // subscribed.
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getNationalityPapersList(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> setUserInfo(HashMap<String, Object> params) {
        RequestBody requestBody = OkHttpRequest.builder().addParam(params).build();
        // The update returns an untyped Object payload, which matches the contract.
        return mRepositoryManager.obtainRetrofitService(UserInfoUpdateService.class).updateUserInfo(requestBody);
    }
}
