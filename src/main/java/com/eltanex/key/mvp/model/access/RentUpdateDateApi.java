package com.eltanex.key.mvp.model.access;

import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：更新人员有效期API</p>
 */
public interface RentUpdateDateApi {

    /**
     * 更新人员的有效期
     */
    @POST("api/access/rent/update_date.json")
    Observable<BaseResultEntity<Object>> updateRentDate(@Body RequestBody body);
}
