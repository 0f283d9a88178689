/*
 * Fetches door open records for one screen. getDoorOpenRecordBeanList turns a
 * DoorOpenRecordRequestBean into a request body and returns the Observable from
 * DoorOpenRecordApi.selectOpenRecords, with the records wrapped in RecordInfo.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.DoorOpenRecordContract;
import com.eltanex.key.mvp.model.access.DoorOpenRecordApi;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordBean;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DoorOpenRecordModel extends BaseModel implements DoorOpenRecordContract.Model {
    Gson gson;
    Application application;

    public DoorOpenRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<DoorOpenRecordBean>>> getDoorOpenRecordBeanList(DoorOpenRecordRequestBean requestBean) {
        // A request bean is passed to addParam here, where most models in this package pass a
        // HashMap.
        RequestBody body = OkHttpRequest.builder().addParam(requestBean).build();
        // The result uses the same RecordInfo wrapper as the key and rent list queries.
        return mRepositoryManager.obtainRetrofitService(DoorOpenRecordApi.class).selectOpenRecords(body);
    }

}
