package com.eltanex.key.mvp.model.access;

import com.eltanex.key.mvp.model.entity.RelationshipBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <p>描述：关系查询</p>
 * 1.查询人员关系<br>
 */
public interface RelationshipDictApi {

    /**
     * 查询人员关系
     */
    @POST("api/access/dictionary/list.json")
    Observable<BaseResultEntity<RecordInfo<RelationshipBean>>> listRelationships(@Body RequestBody body);
}
