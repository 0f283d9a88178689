/*
 * One Retrofit POST call taking a caller-built RequestBody; its Object payload type means only the
 * BaseResultEntity wrapper carries typed fields.
 */
package com.eltanex.mine.mvp.model.api;

import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserPhoneUpdateService {

    /**
     * 更新用户手机号
     */
    @POST("api/access/user/update_phone.json")
    Observable<BaseResultEntity<Object>> updatePhone(@Body RequestBody body);

}
