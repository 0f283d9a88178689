/*
 * Retrofit declaration of a POST to the user-create endpoint; the caller builds the whole request
 * body, and the Observable emits the result envelope holding a UserBean.
 */
package com.eltanex.login.mvp.model.api.service;

import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.service.login.entity.UserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreateUserApi {

    /**
     *创建用户
     */

    @POST("api/access/user/create.json")
    Observable<BaseResultEntity<UserBean>> createUser(
            @Body
                    RequestBody mRequestBody);

}
