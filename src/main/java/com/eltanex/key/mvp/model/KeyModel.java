/*
 * Provides the requests for the key screen. getKeyBeanList sends a KeyRequestBean to
 * DoorKeyQueryApi.selectKeys and gets KeyBean records in a RecordInfo. operateKey and validateDoor
 * send parameter maps to DoorOperateApi. Each call builds its own body and returns a Retrofit
 * Observable, so no state carries from one call to the next.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.KeyContract;
import com.eltanex.key.mvp.model.access.DoorKeyQueryApi;
import com.eltanex.key.mvp.model.access.DoorOperateApi;
import com.eltanex.key.mvp.model.entity.KeyRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.key.entity.DoorValidBean;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * ================================================
 * Description: 我的钥匙
 */
public class KeyModel extends BaseModel implements KeyContract.Model {
    Gson gson;
    Application application;


    public KeyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<KeyBean>>> getKeyBeanList(KeyRequestBean requestBean) {
        RequestBody body = OkHttpRequest.builder().addParam(requestBean).build();
        // SelectKeysModel.getKeyBeanList sends the same bean type to this endpoint, so a change to
        // selectKeys affects both screens.
        return mRepositoryManager.obtainRetrofitService(DoorKeyQueryApi.class).selectKeys(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> operateKey(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // operateKey maps to createOperate, and its result is untyped.
        return mRepositoryManager.obtainRetrofitService(DoorOperateApi.class).createOperate(body);
    }

    @Override
    public Observable<BaseResultEntity<DoorValidBean>> validateDoor(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // validateDoor maps to selectValidDay and is the only call here whose result is a
        // DoorValidBean.
        return mRepositoryManager.obtainRetrofitService(DoorOperateApi.class).selectValidDay(body);
    }
}
