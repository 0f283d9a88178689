/*
 * Fetches the upgrade package record for the upgrade screen. It turns a parameter map into a
 * request body and calls UpgradeFileService.getUpgradePackageFile. Gson and Application are set
 * from outside the class and cleared in onDestroy.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.eltanex.mine.mvp.contract.HardwareUpgradingContract;
import com.eltanex.mine.mvp.model.api.UpgradeFileService;
import com.eltanex.mine.mvp.model.entity.UpgradePackage;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.OkHttpRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class HardwareUpgradingModel extends BaseModel implements HardwareUpgradingContract.Model {
    Gson gson;
    Application application;

    /**
     * This constructor is package-private, so creation has to happen inside this package.
     */
    HardwareUpgradingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<BaseResultEntity<UpgradePackage>> fetchUpgradePackage(HashMap<String, Object> params) {
        RequestBody requestBody = OkHttpRequest.builder()
                .addParam(params).build();
        // Returns the service Observable as is, with no error mapping, so failures reach the
        // subscriber.
        return mRepositoryManager.obtainRetrofitService(UpgradeFileService.class).getUpgradePackageFile(requestBody);
    }
}
