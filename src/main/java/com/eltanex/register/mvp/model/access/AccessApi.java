/*
 * Retrofit interface with two POST endpoints, registration and password change; each sends a raw
 * request body and emits one wrapped UserBean result as an RxJava Observable.
 */
package com.eltanex.register.mvp.model.access;

import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.login.entity.UserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccessApi {

    /**
     * 注册接口
     */
    @POST("api/access/register.json")
    Observable<BaseResultEntity<UserBean>> register(@Body RequestBody body);


    /**
     * 更改密码
     */
    @POST("api/access/change/password.json")
    Observable<BaseResultEntity<UserBean>> changePassword(@Body RequestBody body);

}
