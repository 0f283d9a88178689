package com.eltanex.key.mvp.model.access;

import com.eltanex.key.mvp.model.entity.DoorFingerprintManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：开门指纹查询API</p>
 * 1.查询指纹<br>
 */
public interface DoorFingerprintQueryApi {

    /**
     * 查询指纹
     */
    @POST("api/access/device_fingerprint/select.json")
    Observable<BaseResultEntity<DoorFingerprintManageBean>> selectFingerprints(@Body RequestBody body);
}
