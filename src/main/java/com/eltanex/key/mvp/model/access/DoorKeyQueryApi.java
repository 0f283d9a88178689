package com.eltanex.key.mvp.model.access;

import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：门锁查询</p>
 * 1.查询设备<br>
 */
public interface DoorKeyQueryApi {

    /**
     * 查询设备
     */
    @POST("api/access/device/select.json")
    Observable<BaseResultEntity<RecordInfo<KeyBean>>> selectKeys(@Body RequestBody body);

}
