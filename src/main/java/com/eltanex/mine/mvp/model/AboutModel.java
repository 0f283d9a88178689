/*
 * Serves the About screen's version check. It builds an empty request body and hands it to
 * ApiService.getAppVersion through the repository manager's Retrofit service. Gson and Application
 * are set after construction by AboutModel_MembersInjector and cleared in onDestroy.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.mine.mvp.contract.AboutContract;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.home.entity.VersionBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AboutModel extends BaseModel implements AboutContract.Model {
    Gson gson;
    Application application;

    public AboutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the injected references after the base teardown, so the destroyed model no longer
        // holds the Application.
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<VersionBean>> checkVersion() {
        // No parameters are added, so the body holds only whatever the builder puts in by itself.
        RequestBody requestBody = OkHttpRequest.builder().build();
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getAppVersion(requestBody);
    }
}
