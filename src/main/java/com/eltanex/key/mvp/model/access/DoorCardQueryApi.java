package com.eltanex.key.mvp.model.access;

import com.eltanex.key.mvp.model.entity.DoorICCardManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：开门IC卡查询API</p>
 * 1.查询IC卡<br>
 */
public interface DoorCardQueryApi {

    /**
     * 查询IC卡
     */
    @POST("api/access/device_card/select.json")
    Observable<BaseResultEntity<DoorICCardManageBean>> selectCards(@Body RequestBody body);
}
