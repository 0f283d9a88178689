/*
 * Provides the requests for the relet screen. relet sends the caller's map to
 * RentUpdateDateApi.updateRentDate, and connectNbDevice sends its map to DoorAuthApi. Both return
 * untyped Retrofit Observables and share no state.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.ReletContract;
import com.eltanex.key.mvp.model.access.DoorAuthApi;
import com.eltanex.key.mvp.model.access.RentUpdateDateApi;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UserManageReletModel extends BaseModel implements ReletContract.Model {
    Gson gson;
    Application application;


    public UserManageReletModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<Object>> relet(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // relet maps to updateRentDate, the only call in these models that goes to
        // RentUpdateDateApi.
        return mRepositoryManager.obtainRetrofitService(RentUpdateDateApi.class).updateRentDate(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This is the same connectNbDevice endpoint the door and user list models use, sent with
        // the default client.
        return mRepositoryManager.obtainRetrofitService(DoorAuthApi.class).connectNbDevice(body);
    }
}
