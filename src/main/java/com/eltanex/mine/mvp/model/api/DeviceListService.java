/*
 * Retrofit interface for device listing and update-package lookups: each method POSTs a
 * RequestBody the caller has already built to a path relative to the Retrofit base URL and emits
 * the parsed BaseResultEntity through an RxJava Observable.
 */
package com.eltanex.mine.mvp.model.api;

import com.eltanex.mine.mvp.model.entity.DeviceListBean;
import com.eltanex.mine.mvp.model.entity.LatestPackageInfo;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceListService {

    /**
     * 查询用户设备
     */
    @POST("api/access/device/user/device/select.json")
    Observable<BaseResultEntity<DeviceListBean>> selectUserDevices(@Body RequestBody body);

    /**
     * 获取更新包信息
     */
    @POST("api/access/device/get/update_info.json")
    Observable<BaseResultEntity<LatestPackageInfo>> getUpdateInfo(@Body RequestBody body);
}
