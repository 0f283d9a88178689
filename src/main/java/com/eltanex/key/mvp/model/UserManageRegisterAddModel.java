/*
 * Provides the requests for the register add screen. addUsers and addRent pack a parameter map
 * into a body and post it to RentAddApi. getUserManageBeanList sends a UserManageRequestBean to
 * RentManageApi.selectRents. Each method returns the Retrofit Observable for one endpoint, with
 * nothing held between calls.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.key.mvp.contract.UserManageEditContract;
import com.eltanex.key.mvp.model.access.RentAddApi;
import com.eltanex.key.mvp.model.access.RentManageApi;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UserManageRegisterAddModel extends BaseModel implements UserManageEditContract.Model {
    Gson gson;
    Application application;


    public UserManageRegisterAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<Object>> addUsers(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // addUsers maps to addSecondRank, the same endpoint used by addUsers in the unregister add
        // and live relationship models.
        return mRepositoryManager.obtainRetrofitService(RentAddApi.class).addSecondRank(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> addRent(HashMap<String, Object> map) {
        RequestBody body = OkHttpRequest.builder().addParam(map).build();
        // This posts to addRent, the same call as addRent in the unregister add model.
        return mRepositoryManager.obtainRetrofitService(RentAddApi.class).addRent(body);
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<UserManageBean>>> getUserManageBeanList(UserManageRequestBean requestBean) {
        RequestBody body = OkHttpRequest.builder().addParam(requestBean).build();
        // This uses the same selectRents endpoint and request bean as the other user management
        // models, and the result is UserManageBean records in a RecordInfo.
        return mRepositoryManager.obtainRetrofitService(RentManageApi.class).selectRents(body);
    }
}
