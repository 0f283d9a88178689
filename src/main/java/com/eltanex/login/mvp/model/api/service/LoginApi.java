/*
 * Retrofit declaration of the login POST; the caller builds the request body, and the Observable
 * emits the server's result envelope wrapping a UserBean.
 */
package com.eltanex.login.mvp.model.api.service;

import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.login.entity.UserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * 登录
     */

    @POST("api/access/login.json")
    Observable<BaseResultEntity<UserBean>> login(
            @Body
            RequestBody mRequestBody);
}
