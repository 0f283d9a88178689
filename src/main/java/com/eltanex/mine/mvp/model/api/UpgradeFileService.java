/*
 * Retrofit interface with one POST call: the caller supplies the RequestBody, and the result
 * arrives as an RxJava Observable of BaseResultEntity holding an UpgradePackage.
 */
package com.eltanex.mine.mvp.model.api;

import com.eltanex.mine.mvp.model.entity.UpgradePackage;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpgradeFileService {
    /**
     * 获取升级包文件
     */
    @POST("api/access/device/get/update_info/file.json")
    Observable<BaseResultEntity<UpgradePackage>> getUpgradePackageFile(@Body RequestBody body);
}
