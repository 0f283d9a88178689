/*
 * RxJava mapping step that unwraps a BaseResultEntity. A successful result yields its data. A
 * failed one throws ApiException with the server message, which ends the stream with an error that
 * ResponseErrorListenerImpl can show.
 */
package com.eltanex.sdk.http.utils;

import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.exception.ApiException;

import io.reactivex.functions.Function;

public class HttpResultFunc<T> implements Function<BaseResultEntity<T>, T> {

    @Override
    public T apply(BaseResultEntity<T> baseEntity) throws Exception {
        if (!baseEntity.isSuccess()) {
            throw new ApiException(baseEntity.getMessage());
        }
        return baseEntity.getData();
    }
}
