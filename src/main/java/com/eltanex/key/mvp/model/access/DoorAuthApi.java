package com.eltanex.key.mvp.model.access;

import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：开门权限API</p>
 * 1.创建指纹<br>
 * 2.创建IC卡<br>
 * 3.删除指纹<br>
 * 4.删除IC卡<br>
 * 5.创建身份证<br>
 * 6.删除身份证<br>
 * 7.身份认证<br>
 * 8.连接或断开远程开门<br>
 */
public interface DoorAuthApi {

    /**
     * 创建指纹
     */
    @POST("api/access/device_fingerprint/create.json")
    Observable<BaseResultEntity<Object>> createFingerprint(@Body RequestBody body);


    /**
     * 创建IC卡
     */
    @POST("api/access/device_card/create.json")
    Observable<BaseResultEntity<Object>> createCard(@Body RequestBody body);


    /**
     * 删除指纹
     */
    @POST("api/access/device_fingerprint/relieve.json")
    Observable<BaseResultEntity<Object>> relieveFingerprint(@Body RequestBody body);


    /**
     * 删除IC卡
     */
    @POST("api/access/device_card/relieve.json")
    Observable<BaseResultEntity<Object>> relieveCard(@Body RequestBody body);


    /**
     * 创建身份证
     */
    @POST("api/access/device_user/binding_id_card.json")
    Observable<BaseResultEntity<Object>> bindIdCard(@Body RequestBody body);

    /**
     * 删除身份证
     */
    @POST("api/access/device_user/relieve_id_card.json")
    Observable<BaseResultEntity<Object>> relieveIdCard(@Body RequestBody body);

    /**
     * 身份认证
     */
    @POST("api/access/device_user/notarize.json")
    Observable<BaseResultEntity<Object>> notarizeUser(@Body RequestBody body);


    /**
     * 连接或断开远程开门
     */
    @POST("api/access/device/nb/connect.json")
    Observable<BaseResultEntity<Object>> connectNbDevice(@Body RequestBody openDoor);
}
