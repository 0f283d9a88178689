/*
 * Retrofit declaration of the authorization refresh: a POST to a path relative to the base URL
 * that sends the body unchanged and reads the reply as a wrapped AuthorizationBean.
 */
package com.eltanex.home.mvp.model.api.service;

import com.eltanex.home.mvp.model.entity.AuthorizationBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthorizationApi {


    /**
     * 刷新授权码
     */
    @POST("api/access/refresh.json")
    Observable<BaseResultEntity<AuthorizationBean>> refreshAuthorization(@Body RequestBody params);

}
