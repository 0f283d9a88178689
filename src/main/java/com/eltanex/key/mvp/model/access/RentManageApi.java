package com.eltanex.key.mvp.model.access;

import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：人员管理API</p>
 * 1.查询人员信息<br>
 * 2.删除人员信息<br>
 */
public interface RentManageApi {

    /**
     * 查询人员信息
     */
    @POST("api/access/rent/select.json")
    Observable<BaseResultEntity<RecordInfo<UserManageBean>>> selectRents(@Body RequestBody body);


    /**
     * 删除人员信息
     */
    @POST("api/access/rent/del.json")
    Observable<BaseResultEntity<Object>> deleteRent(@Body RequestBody body);

}
