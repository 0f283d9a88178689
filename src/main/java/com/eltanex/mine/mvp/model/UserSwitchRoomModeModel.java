/*
 * Sends all four room-mode requests through RoomModeService: listing room modes, counting users,
 * changing the mode and connectNbDevice. Each method builds a request body with OkHttpRequest's
 * builder and returns the service Observable without any mapping. Gson and Application are
 * injected after construction and released in onDestroy.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.mine.mvp.contract.UserSwitchRoomModeContract;
import com.eltanex.mine.mvp.model.api.RoomModeService;
import com.eltanex.mine.mvp.model.entity.NumberOfUsersBean;
import com.eltanex.mine.mvp.model.entity.RoomModeBean;
import com.eltanex.mine.mvp.model.entity.RoomModeListRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UserSwitchRoomModeModel extends BaseModel implements UserSwitchRoomModeContract.Model {
    Gson gson;
    Application application;

    public UserSwitchRoomModeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResultEntity<RecordInfo<RoomModeBean>>> getRoomModeBeanList(RoomModeListRequestBean params) {
        // Unlike the other three methods, this one passes a RoomModeListRequestBean to addParam
        // instead of a HashMap, so the builder accepts that bean type too.
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        return mRepositoryManager.obtainRetrofitService(RoomModeService.class).selectRentModeDevices(body);
    }

    @Override
    public Observable<BaseResultEntity<NumberOfUsersBean>> getNumberOfUsersBean(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // selectRentNumber answers with a NumberOfUsersBean for the given parameters.
        return mRepositoryManager.obtainRetrofitService(RoomModeService.class).selectRentNumber(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> changeRoomMode(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // The change and connect calls return untyped Object payloads, so no result data is read
        // from them.
        return mRepositoryManager.obtainRetrofitService(RoomModeService.class).changeRentModeDevice(body);
    }

    @Override
    public Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> params) {
        RequestBody body = OkHttpRequest.builder().addParam(params).build();
        // connectNbDevice maps one to one onto the RoomModeService method of the same name and has
        // no paired View callback in the contract.
        return mRepositoryManager.obtainRetrofitService(RoomModeService.class).connectNbDevice(body);
    }
}
