package com.eltanex.key.mvp.model.access;

import com.eltanex.key.mvp.model.entity.DoorOpenRecordBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：开门记录API</p>
 * 1.开门记录<br>
 */
public interface DoorOpenRecordApi {

    /**
     * 开门记录
     */
    @POST("api/access/device_operate/select.json")
    Observable<BaseResultEntity<RecordInfo<DoorOpenRecordBean>>> selectOpenRecords(@Body RequestBody body);
}
