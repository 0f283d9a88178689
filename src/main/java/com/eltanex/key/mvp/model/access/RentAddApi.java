package com.eltanex.key.mvp.model.access;

import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：人员添加</p>
 */
public interface RentAddApi {

    /**
     * 添加一级人员信息
     */
    @POST("api/access/rent/add.json")
    Observable<BaseResultEntity<Object>> addRent(@Body RequestBody body);


    /**
     * 添加二级人员信息
     */
    @POST("api/access/rent/second_rank/add.json")
    Observable<BaseResultEntity<Object>> addSecondRank(@Body RequestBody body);
}
