/*
 * Provides the network calls for the door fingerprint screen. Each method packs the caller's
 * parameter map into a request body and returns the Retrofit Observable for one endpoint. The
 * fingerprint list comes from DoorFingerprintQueryApi, and relieveFingerprint, notarizeUser,
 * createFingerprint and connectNbDevice go to DoorAuthApi. Only createFingerprint uses the derived
 * okHttpClient; the other calls use the repository manager's default client. The model keeps no
 * per-request state, so the presenter may call these in any order between construction and
 * onDestroy.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.FingerprintContract;
import com.eltanex.key.mvp.model.access.DoorAuthApi;
import com.eltanex.key.mvp.model.access.DoorFingerprintQueryApi;
import com.eltanex.key.mvp.model.entity.DoorFingerprintManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class DoorFingerprintManageModel extends BaseModel implements FingerprintContract.Model {
    Gson gson;
    Application application;
    OkHttpClient okHttpClient;


    /**
     * newBuilder keeps the injected client's other settings and shares its connection pool, so the
     * read timeout is the only setting that differs from the injected client.
     */
    public DoorFingerprintManageModel(IRepositoryManager repositoryManager, OkHttpClient client) {
        super(repositoryManager);
        // client with a longer read timeout, used for the slow device request
        okHttpClient = client.newBuilder().readTimeout(30, TimeUnit.SECONDS).build();
    }

    @Override
    public void onDestroy() {
        // After this runs, okHttpClient is null, so createFingerprint must not be called on this
        // instance again.
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.okHttpClient = null ;
    }

    @Override
    public Observable<BaseResultEntity<DoorFingerprintManageBean>> getDoorFingerprintManageBean(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This is the only call here with a typed result, DoorFingerprintManageBean; the write
        // calls below return BaseResultEntity of Object.
        return mRepositoryManager.obtainRetrofitService(DoorFingerprintQueryApi.class).selectFingerprints(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> relieveFingerprint(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // UserManageListModel.relieveFingerprint posts to this same DoorAuthApi endpoint, so a
        // change to its parameters affects both screens.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).relieveFingerprint(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> notarizeUser(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).notarizeUser(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> createFingerprint(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This is the one call in this class that hands okHttpClient to obtainRetrofitService, so
        // only fingerprint creation waits up to 30 seconds for a response.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class,okHttpClient).createFingerprint(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // DoorICCardManageModel, DoorManageModel, UserManageReletModel and UserManageListModel
        // post to this same connectNbDevice endpoint.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).connectNbDevice(body);
    }
}
