/*
 * Provides the requests for the door management screen. Each method builds a request body from the
 * caller's map and returns the Observable from a single Retrofit endpoint. The device detail comes
 * back as a DoorManageBean, and the bind, remove, notarize and connect calls return
 * BaseResultEntity of Object. Nothing is held between calls, so their order is left to the
 * presenter.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.DoorManageContract;
import com.eltanex.key.mvp.model.access.DoorAuthApi;
import com.eltanex.key.mvp.model.access.DoorDeviceApi;
import com.eltanex.key.mvp.model.entity.DoorManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Model for the door management screen. The detail query and bindPhone go to DoorDeviceApi, and
 * the rest go to DoorAuthApi.
 */
public class DoorManageModel extends BaseModel implements DoorManageContract.Model {
    Gson gson;
    Application application;


    /**
     * No OkHttpClient is injected here, so all six calls use the repository manager's default
     * client.
     */
    public DoorManageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The base cleanup runs first, and only then are this class's own references dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<DoorManageBean>> getDoorManageBean(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // The detail query goes through selectDeviceDetail rather than a list query, and it is the
        // only typed result in this class.
        return mRepositoryManager.obtainRetrofitService(DoorDeviceApi.class).selectDeviceDetail(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> bindIDCard(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // The method is named bindIDCard, but the endpoint is bindIdCard, which
        // UserManageListModel.bindIdCard also uses. A search by one spelling misses the other.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).bindIdCard(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> bindPhone(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // Binding the account goes to DoorDeviceApi.bindPhone, not DoorAuthApi like the other
        // writes.
        return mRepositoryManager.obtainRetrofitService(DoorDeviceApi.class).bindPhone(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> removeIDCard(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This uses relieveIdCard, which UserManageListModel.relieveIdCard also posts to.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).relieveIdCard(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> notarizeUser(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This shares the notarizeUser endpoint with notarizeUser in the fingerprint and
        // IC card models.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).notarizeUser(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This sends the same connectNbDevice request as the fingerprint, IC card, relet and user
        // list models.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).connectNbDevice(body);
    }
}
