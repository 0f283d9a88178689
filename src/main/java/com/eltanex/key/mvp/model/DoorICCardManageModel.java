/*
 * Provides the network calls for the IC card screen. Each method turns the caller's map into a
 * request body and returns the Observable of one Retrofit endpoint. The card list comes from
 * DoorCardQueryApi.selectCards as a DoorICCardManageBean. relieveCard, notarizeUser, createCard
 * and connectNbDevice go to DoorAuthApi and return untyped results. No state is kept between
 * calls.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.IcCardContract;
import com.eltanex.key.mvp.model.access.DoorAuthApi;
import com.eltanex.key.mvp.model.access.DoorCardQueryApi;
import com.eltanex.key.mvp.model.entity.DoorICCardManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class DoorICCardManageModel extends BaseModel implements IcCardContract.Model {
    Gson gson;
    Application application;


    /**
     * Unlike the fingerprint model, this constructor takes no OkHttpClient. Every call here,
     * createCard included, runs with the repository manager's default client and its read timeout.
     */
    public DoorICCardManageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<DoorICCardManageBean>> getDoorICCardManageBean(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // The card list is the only typed result in this class; every other method returns
        // BaseResultEntity of Object.
        return mRepositoryManager.obtainRetrofitService(DoorCardQueryApi.class).selectCards(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> relieveCard(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // UserManageListModel.relieveCard posts to this same DoorAuthApi endpoint.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).relieveCard(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> notarizeUser(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This is the same notarizeUser endpoint as notarizeUser in the fingerprint model.
        // A change to that endpoint affects both screens.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).notarizeUser(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> createCard(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to createCard. UserManageListModel.createCard uses the same endpoint.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).createCard(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This is the same connectNbDevice call as connectNbDevice in the fingerprint model.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).connectNbDevice(body);
    }
}
