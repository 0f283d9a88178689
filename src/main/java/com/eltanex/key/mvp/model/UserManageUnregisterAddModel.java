/*
 * Provides the requests for the unregister add screen. Each method packs a map or request bean
 * into a body and returns the Observable of one Retrofit endpoint. addUsers and addRent post to
 * RentAddApi, the rent list comes from RentManageApi, and nationality and paper options come from
 * the shared ApiService. Nothing is held between calls, so the screen may load options and submit
 * in any order.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.UserNationalityContract;
import com.eltanex.key.mvp.model.access.RentAddApi;
import com.eltanex.key.mvp.model.access.RentManageApi;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.mine.entity.NationalityPapersListBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UserManageUnregisterAddModel extends BaseModel implements UserNationalityContract.Model {
    Gson gson;
    Application application;


    public UserManageUnregisterAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<Object>> addUsers(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // addUsers maps to addSecondRank, which the register add and live relationship models also
        // call.
        return mRepositoryManager.obtainRetrofitService(RentAddApi.class).addSecondRank(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> addRent(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to addRent, shared with the register add model's addRent.
        return mRepositoryManager.obtainRetrofitService(RentAddApi.class).addRent(body);
    }


    @Override
    public Observable<BaseResultEntity<NationalityPapersListBean>> getNationalityPapersList(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This is the only call in these models that goes through the SDK's ApiService instead of
        // a key-module API, and it returns a NationalityPapersListBean.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getNationalityPapersList(body);
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<UserManageBean>>> getUserManageBeanList(UserManageRequestBean requestBean) {
        RequestBody body = OkHttpRequest.builder().addParam(requestBean).build();
        // This sends the same selectRents query as the register add and live relationship models,
        // with a UserManageRequestBean and UserManageBean records in a RecordInfo.
        return mRepositoryManager.obtainRetrofitService(RentManageApi.class).selectRents(body);
    }
}
