/*
 * Declares the Retrofit endpoints this module calls. Each one is a POST relative to the configured
 * base URL, takes a prebuilt JSON RequestBody, and emits the server's BaseResultEntity wrapper as
 * an Observable.
 */
package com.eltanex.sdk.http.api;

import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.home.entity.VersionBean;
import com.eltanex.service.mine.entity.NationalityPapersListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Bodies built by OkHttpRequest.builder() fit these parameters. HttpResultFunc can unwrap the
 * results to their data, or to an ApiException when the result reports failure.
 */
public interface ApiService {
    //发送短信
    @POST("api/access/sms/get.json")
    Observable<BaseResultEntity<Object>> sendSmsCode(@Body RequestBody requestBody);

    //语音验证码
    @POST("api/access/voice/get.json")
    Observable<BaseResultEntity<Object>> sendVoiceCode(@Body RequestBody requestBody);

    //获取最新版本号
    @POST("api/access/app_version/select.json")
    Observable<BaseResultEntity<VersionBean>> getAppVersion(@Body RequestBody requestBody);


    /**************************
     * mine 模块
     ********************************/
    //国籍证件类型列表
    @POST("api/access/nationality/select.json")
    Observable<BaseResultEntity<NationalityPapersListBean>> getNationalityPapersList(@Body RequestBody requestBody);

    //校验物联网设备信息
    @POST("api/access/device/nb/connect/checkbysn.json")
    Observable<BaseResultEntity<Object>> checkDeviceBySn(@Body RequestBody requestBody);

}
