package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.UserManageContract;
import com.eltanex.key.mvp.model.access.DoorAuthApi;
import com.eltanex.key.mvp.model.access.RentManageApi;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Model for the user list. Most writes go to DoorAuthApi, and one of them goes through its own
 * longer-timeout client.
 */
public class UserManageListModel extends BaseModel implements UserManageContract.Model {
    Gson gson;
    Application application;
    OkHttpClient okHttpClient;


    /**
     * newBuilder leaves the injected client unchanged. Only this copy carries the 30-second read
     * timeout.
     */
    public UserManageListModel(IRepositoryManager repositoryManager, OkHttpClient client) {
        super(repositoryManager);
        // client with a longer read timeout, used for the slow device request
        this.okHttpClient = client.newBuilder().readTimeout(30, TimeUnit.SECONDS).build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        // After this, okHttpClient is null, so createFingerprint must not run on this instance again.
        this.okHttpClient = null;
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<UserManageBean>>> getUserManageBeanList(UserManageRequestBean requestBean) {
        RequestBody body = OkHttpRequest.builder().addParam(requestBean).build();
        // This is the same selectRents query used by the relationship and register add models.
        return mRepositoryManager.obtainRetrofitService(RentManageApi.class).selectRents(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> relieveFingerprint(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to relieveFingerprint, the endpoint
        // DoorFingerprintManageModel.relieveFingerprint also uses.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).relieveFingerprint(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> relieveIdCard(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to relieveIdCard, shared with DoorManageModel.removeIDCard.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).relieveIdCard(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> relieveCard(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to relieveCard, shared with DoorICCardManageModel.relieveCard.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).relieveCard(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> deleteRent(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This is the only write here that goes to RentManageApi instead of DoorAuthApi.
        return mRepositoryManager.obtainRetrofitService(RentManageApi.class).deleteRent(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> notarizeUser(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to notarizeUser, shared with the notarizeUser calls in the door
        // models.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).notarizeUser(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> createFingerprint(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This is the only call here that passes okHttpClient with the 30-second read timeout. It
        // uses the same createFingerprint endpoint as
        // DoorFingerprintManageModel.createFingerprint.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class,okHttpClient).createFingerprint(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> bindIdCard(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to bindIdCard, shared with DoorManageModel.bindIDCard.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).bindIdCard(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> createCard(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to createCard, shared with DoorICCardManageModel.createCard.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).createCard(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to connectNbDevice, shared with the same calls in the door and relet
        // models.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).connectNbDevice(body);
    }

}
