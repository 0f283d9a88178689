/*
 * Retrofit interface with one POST endpoint that sends a raw request body and emits a wrapped,
 * untyped validation result.
 */
package com.eltanex.register.mvp.model.access;

import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ValidateApi {

    @POST("api/access/validate.json")
    Observable<BaseResultEntity<Object>> validate(@Body RequestBody body);
}
