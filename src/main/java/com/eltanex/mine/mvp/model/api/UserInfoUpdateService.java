/*
 * Single Retrofit POST endpoint; the response payload is typed Object, so callers get the
 * BaseResultEntity wrapper without a typed result.
 */
package com.eltanex.mine.mvp.model.api;

import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInfoUpdateService {
    /**
     * 更新用户信息
     */
    @POST("api/access/user/update_info.json")
    Observable<BaseResultEntity<Object>> updateUserInfo(@Body RequestBody body);
}
