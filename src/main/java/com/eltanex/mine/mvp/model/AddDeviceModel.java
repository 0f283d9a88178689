/*
 * Implements the add-device requests. Each method wraps its parameter map in a request body
 * through OkHttpRequest's builder and returns the matching Retrofit call. Binding, MAC key lookup
 * and key listing go to DeviceService, while the serial-number check goes to ApiService. Gson and
 * Application are injected after construction and cleared in onDestroy.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.mine.mvp.contract.AddDeviceContract;
import com.eltanex.mine.mvp.model.api.DeviceService;
import com.eltanex.mine.mvp.model.entity.AddDeviceResultBean;
import com.eltanex.mine.mvp.model.entity.KeyByMac;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AddDeviceModel extends BaseModel implements AddDeviceContract.Model {
    Gson gson;
    Application application;

    /**
     * This constructor is package-private, so only code in this package, such as
     * AddDeviceModel_Factory, can create the model.
     */
    AddDeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<AddDeviceResultBean>> addDevice(HashMap<String, Object> params) {
        // The body is built when the method is called. The network call runs when the caller
        // subscribes to the returned Observable, as with Retrofit's RxJava adapter.
        RequestBody addDeviceBody = OkHttpRequest.builder()
                .addParam(params).build();
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).bindPhoneToDevice(addDeviceBody);
    }

    @Override
    public Observable<BaseResultEntity<Object>> checkDeviceBySn(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).checkDeviceBySn(body);
    }

    @Override
    public Observable<BaseResultEntity<KeyByMac>> fetchKeyByMac(HashMap<String, Object> params) {
        RequestBody addDeviceBody = OkHttpRequest.builder()
                .addParam(params).build();
        // Follows the same body-building path as binding; only the DeviceService endpoint differs.
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).getKeyByMac(addDeviceBody);
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<KeyBean>>> fetchKeyBeanList(HashMap<String, Object> params) {
        RequestBody requestBody = OkHttpRequest.builder().addParam(params).build();
        // Key listing is served by selectDevices, and its RecordInfo of KeyBean items is returned
        // without any mapping.
        return mRepositoryManager.obtainRetrofitService(DeviceService.class).selectDevices(requestBody);
    }
}
