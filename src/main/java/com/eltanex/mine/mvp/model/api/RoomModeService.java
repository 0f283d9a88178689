/*
 * Retrofit interface for rent-mode devices and an NB connect request, posting caller-built
 * RequestBody values and returning RxJava Observables of BaseResultEntity.
 */
package com.eltanex.mine.mvp.model.api;

import com.eltanex.mine.mvp.model.entity.NumberOfUsersBean;
import com.eltanex.mine.mvp.model.entity.RoomModeBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The change and connect calls declare their payload as Object, so any data in those responses
 * reaches callers untyped; the device list instead nests RoomModeBean items inside RecordInfo.
 */
public interface RoomModeService {
    /**
     * 查询出租数量
     */
    @POST("api/access/rentmode/rent/number/select.json")
    Observable<BaseResultEntity<NumberOfUsersBean>> selectRentNumber(@Body RequestBody requestBody);

    /**
     * 获取出租模式设备列表
     */
    @POST("api/access/rentmode/device/list.json")
    Observable<BaseResultEntity<RecordInfo<RoomModeBean>>> selectRentModeDevices(@Body RequestBody requestBody);

    /**
     * 修改设备出租模式
     */
    @POST("api/access/rentmode/device/change.json")
    Observable<BaseResultEntity<Object>> changeRentModeDevice(@Body RequestBody requestBody);

    /**
     * 设备连接NB
     */
    @POST("api/access/device/nb/connect.json")
    Observable<BaseResultEntity<Object>> connectNbDevice(@Body RequestBody requestBody);

}
