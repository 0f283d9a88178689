package com.eltanex.notify.mvp.model.api.service;

import com.eltanex.notify.mvp.model.entity.NotifyDetailsBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.service.notify.entity.NotifyItemBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * ================================================
 * 通知相关接口
 * ================================================
 */
public interface NotifyApi {

    /**
     * 通知列表
     */
    @POST("api/access/message/select.json")
    Observable<BaseResultEntity<RecordInfo<NotifyItemBean>>> selectNotifies(@Body RequestBody body);

    /**
     * 通知详情
     */
    @POST("api/access/message/detail.json")
    Observable<BaseResultEntity<NotifyDetailsBean>> getNotifyDetails(@Body RequestBody body);

    /**
     * 删除通知
     */
    @POST("api/access/message/delete.json")
    Observable<BaseResultEntity<Object>> deleteNotify(@Body RequestBody body);
}
