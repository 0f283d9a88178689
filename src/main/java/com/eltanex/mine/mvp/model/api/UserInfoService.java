/*
 * Retrofit interface whose single POST call sends a caller-built RequestBody and emits a
 * BaseResultEntity carrying UserInfoBean through an RxJava Observable.
 */
package com.eltanex.mine.mvp.model.api;

import com.eltanex.mine.mvp.model.entity.UserInfoBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInfoService {

    /**
     * 获取用户信息
     */
    @POST("api/access/user/select.json")
    Observable<BaseResultEntity<UserInfoBean>> selectUserInfo(@Body RequestBody body);

}
