/*
 * Retrofit interface for device queries and phone binding; every method sends a caller-built
 * RequestBody as the POST body and returns an RxJava Observable of the BaseResultEntity wrapper.
 * The device listing nests KeyBean items inside RecordInfo, while the other two calls return a
 * single bean.
 */
package com.eltanex.mine.mvp.model.api;

import com.eltanex.mine.mvp.model.entity.AddDeviceResultBean;
import com.eltanex.mine.mvp.model.entity.KeyByMac;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceService {
    /**
     * 获取用户设备
     */
    @POST("api/access/device/select.json")
    Observable<BaseResultEntity<RecordInfo<KeyBean>>> selectDevices(@Body RequestBody requestBody);

    /**
     * 获取钥匙信息
     */
    @POST("api/access/device/get/key.json")
    Observable<BaseResultEntity<KeyByMac>> getKeyByMac(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @POST("api/access/device_user/add/binding_phone.json")
    Observable<BaseResultEntity<AddDeviceResultBean>> bindPhoneToDevice(@Body RequestBody body);
}
