/*
 * Provides the requests for the live-in relationship screen. Each method packs a request bean or
 * map into a body and returns the Observable from one Retrofit endpoint. Rent records come from
 * RentManageApi.selectRents, relationship options from RelationshipDictApi, and the two add calls
 * go to RentAddApi. No state is kept between calls, so the screen can load lists and submit
 * additions in any order.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.UserRelationshipContract;
import com.eltanex.key.mvp.model.access.RelationshipDictApi;
import com.eltanex.key.mvp.model.access.RentAddApi;
import com.eltanex.key.mvp.model.access.RentManageApi;
import com.eltanex.key.mvp.model.entity.RelationshipBean;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UserManageLiveRelationshipModel extends BaseModel implements UserRelationshipContract.Model {
    Gson gson;
    Application application;


    public UserManageLiveRelationshipModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<UserManageBean>>> getUserManageBeanList(UserManageRequestBean requestBean) {
        RequestBody body = OkHttpRequest.builder().addParam(requestBean).build();
        // UserManageRegisterAddModel and UserManageUnregisterAddModel query this same selectRents
        // endpoint with the same request bean.
        return mRepositoryManager.obtainRetrofitService(RentManageApi.class).selectRents(body);
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<RelationshipBean>>> getRelationshipBeanList(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // Relationship options come back as RelationshipBean records in a RecordInfo, and a plain
        // map serves as the query.
        return mRepositoryManager.obtainRetrofitService(RelationshipDictApi.class).listRelationships(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> addUsers(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // addUsers maps to addSecondRank, which the register and unregister add models also call
        // from their addUsers.
        return mRepositoryManager.obtainRetrofitService(RentAddApi.class).addSecondRank(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> addRent(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to RentAddApi.addRent, the endpoint addRent uses in both register add
        // models.
        return mRepositoryManager.obtainRetrofitService(RentAddApi.class).addRent(body);
    }
}
