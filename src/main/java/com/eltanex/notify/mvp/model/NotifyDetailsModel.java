/*
 * Fetches one notification's details for the details screen. requestNotifyDetails turns the
 * caller's parameter map into an OkHttp request body and posts it through the NotifyApi Retrofit
 * service from the repository manager. The gson and application fields are filled after
 * construction by NotifyDetailsModelInjector and set back to null in onDestroy.
 */
package com.eltanex.notify.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.notify.mvp.contract.NotifyDetailsContract;
import com.eltanex.notify.mvp.model.api.service.NotifyApi;
import com.eltanex.notify.mvp.model.entity.NotifyDetailsBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * ================================================
 * 通知详情
 * ================================================
 */
public class NotifyDetailsModel extends BaseModel implements NotifyDetailsContract.Model {
    Gson gson;
    Application application;

    public NotifyDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so any use of these fields after onDestroy sees null.
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<BaseResultEntity<NotifyDetailsBean>> requestNotifyDetails(HashMap<String, Object> params) {
        // The map is passed as given, and no key is checked here. The presenter supplies type and
        // messageId.
        RequestBody requestBody = OkHttpRequest.builder()
                .addParam(params)
                .build();
        return mRepositoryManager.obtainRetrofitService(NotifyApi.class).getNotifyDetails(requestBody);
    }
}
