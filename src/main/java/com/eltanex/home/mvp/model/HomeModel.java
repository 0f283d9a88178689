/*
 * Turns the home screen's two requests into Retrofit calls. Each method builds a body from
 * OkHttpRequest's builder with no parameters added. It hands that body to an API interface
 * obtained from the repository manager and returns the observable without subscribing, so nothing
 * is sent until a caller subscribes. HomeModel_MembersInjector fills the Gson and Application
 * fields after construction, and onDestroy clears them again.
 */
package com.eltanex.home.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.home.mvp.contract.HomeContract.HomeContractModel;
import com.eltanex.home.mvp.model.api.service.AuthorizationApi;
import com.eltanex.home.mvp.model.entity.AuthorizationBean;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.home.entity.VersionBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class HomeModel extends BaseModel implements HomeContractModel {

    Gson gson;
    Application application;

    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<VersionBean>> checkVersion() {
        RequestBody params = OkHttpRequest.builder().build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .getAppVersion(params);
    }

    @Override
    public Observable<BaseResultEntity<AuthorizationBean>> refreshAuthorization() {
        RequestBody params = OkHttpRequest.builder().build();
        return mRepositoryManager.obtainRetrofitService(AuthorizationApi.class).refreshAuthorization(params);
    }

}
