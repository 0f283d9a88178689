/*
 * Loads the user's profile by wrapping a parameter map in a request body and calling
 * UserInfoService.selectUserInfo, which returns the typed UserInfoBean response. Gson and
 * Application are injected after construction and released in onDestroy.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.mine.mvp.contract.UserInfoContract;
import com.eltanex.mine.mvp.model.api.UserInfoService;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UserInfoModel extends BaseModel implements UserInfoContract.Model {
    Gson gson;
    Application application;

    public UserInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<UserInfoBean>> getUserInfoBean(HashMap<String, Object> params) {
        RequestBody requestBody = OkHttpRequest.builder().addParam(params).build();
        // The Observable is returned without being subscribed, so the caller decides the threading
        // and when the request runs.
        return mRepositoryManager.obtainRetrofitService(UserInfoService.class).selectUserInfo(requestBody);
    }
}
