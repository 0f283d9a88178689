package com.eltanex.key.mvp.model.access;

import com.eltanex.key.mvp.model.entity.DoorManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：开门开锁API</p>
 * 1.查询门锁信息<br>
 * 2.绑定门锁与手机号<br>
 */
public interface DoorDeviceApi {

    /**
     * 查询门锁信息
     */
    @POST("api/access/device/select_device_detail.json")
    Observable<BaseResultEntity<DoorManageBean>> selectDeviceDetail(@Body RequestBody body);


    /**
     * 绑定门锁与手机号
     */
    @POST("api/access/device_user/binding_phone.json")
    Observable<BaseResultEntity<Object>> bindPhone(@Body RequestBody body);
}
