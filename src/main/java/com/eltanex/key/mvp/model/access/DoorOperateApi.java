package com.eltanex.key.mvp.model.access;

import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.key.entity.DoorValidBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：开锁操作相关API</p>
 * 1.创建开锁记录<br>
 * 2.查询有效日期<br>
 */
public interface DoorOperateApi {

    /**
     * 创建开锁记录
     */
    @POST("api/access/device_operate/create.json")
    Observable<BaseResultEntity<Object>> createOperate(@Body RequestBody body);


    /**
     * 查询有效日期
     */
    @POST("api/access/device/valid_day.json")
    Observable<BaseResultEntity<DoorValidBean>> selectValidDay(@Body RequestBody body);
}
