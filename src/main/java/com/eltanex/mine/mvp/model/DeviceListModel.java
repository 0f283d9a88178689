/*
 * Fetches the user's device list and the latest package info, both through DeviceListService. Each
 * method turns its parameter map into a request body and returns the service's Observable without
 * any mapping. Gson and Application are injected after construction and cleared in onDestroy.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.mine.mvp.contract.DeviceListContract;
import com.eltanex.mine.mvp.model.api.DeviceListService;
import com.eltanex.mine.mvp.model.entity.DeviceListBean;
import com.eltanex.mine.mvp.model.entity.LatestPackageInfo;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class DeviceListModel extends BaseModel implements DeviceListContract.Model {
    Gson gson;
    Application application;

    public DeviceListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, and then the injected references are nulled.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<DeviceListBean>> fetchDeviceList(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // selectUserDevices answers with a single DeviceListBean rather than a RecordInfo wrapper.
        return mRepositoryManager.obtainRetrofitService(DeviceListService.class).selectUserDevices(body);
    }

    @Override
    public Observable<BaseResultEntity<LatestPackageInfo>> fetchLatestPackageInfo(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // Builds the body the same way as the device list request but sends it to getUpdateInfo.
        return mRepositoryManager.obtainRetrofitService(DeviceListService.class).getUpdateInfo(body);
    }
}
