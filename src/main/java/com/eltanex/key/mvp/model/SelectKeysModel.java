/*
 * Loads keys for the key selection screen. getKeyBeanList turns a KeyRequestBean into a request
 * body and returns the Observable from DoorKeyQueryApi.selectKeys, which yields KeyBean records in
 * a RecordInfo.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.SelectKeysContract;
import com.eltanex.key.mvp.model.access.DoorKeyQueryApi;
import com.eltanex.key.mvp.model.entity.KeyRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SelectKeysModel extends BaseModel implements SelectKeysContract.Model {
    Gson gson;
    Application application;


    public SelectKeysModel(IRepositoryManager repositoryManager) {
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
        // This is the same endpoint, request bean and result type as KeyModel.getKeyBeanList.
        return mRepositoryManager.obtainRetrofitService(DoorKeyQueryApi.class).selectKeys(body);
    }

}
