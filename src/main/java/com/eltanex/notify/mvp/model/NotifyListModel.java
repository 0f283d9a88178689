/*
 * Provides the network calls behind the notification list screen. getNotifyList posts a list
 * request bean, and deleteNotify posts a parameter map. Each is turned into an OkHttp request body
 * and sent through the NotifyApi Retrofit service obtained from the repository manager. Gson and
 * application are injected after construction by NotifyListModelInjector and cleared in onDestroy.
 */
package com.eltanex.notify.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.notify.mvp.contract.NotifyListContract;
import com.eltanex.notify.mvp.model.api.service.NotifyApi;
import com.eltanex.notify.mvp.model.entity.NotifyListRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.service.notify.entity.NotifyItemBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * ================================================
 * 通知列表Model
 * ================================================
 */
public class NotifyListModel extends BaseModel implements NotifyListContract.Model {
    Gson gson;
    Application application;

    public NotifyListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<NotifyItemBean>>> getNotifyList(NotifyListRequestBean notifyListRequestBean) {
        // The request bean is handed over whole, not as a map. The presenter reuses this same bean
        // to read the page and type when it decides how to cache the result.
        RequestBody requestBody = OkHttpRequest.builder().addParam(notifyListRequestBean).build();
        return mRepositoryManager.obtainRetrofitService(NotifyApi.class).selectNotifies(requestBody);
    }

    @Override
    public Observable<BaseResultEntity<Object>> deleteNotify(HashMap<String,Object> params) {
        // The presenter fills this map with a single messageId entry, taken from the item's
        // notify_id.
        RequestBody requestBody = OkHttpRequest.builder().addParam(params).build();
        return mRepositoryManager.obtainRetrofitService(NotifyApi.class).deleteNotify(requestBody);
    }
}
