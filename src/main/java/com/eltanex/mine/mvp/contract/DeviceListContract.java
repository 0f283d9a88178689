/*
 * Declares the device list screen. The Model fetches the user's devices and the latest package
 * info. The View handles both results, plus a raw byte command for a version check.
 */
package com.eltanex.mine.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.mine.mvp.model.entity.DeviceListBean;
import com.eltanex.mine.mvp.model.entity.LatestPackageInfo;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface DeviceListContract {

    interface View extends IView {
        void processFetchDeviceList(DeviceListBean record);
        /**
         * Takes raw bytes rather than a response entity, and no Model method here yields this
         * command.
         */
        void processCheckVersion(byte[] cmd);
        void processFetchLatestPackageInfo(LatestPackageInfo record);
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<DeviceListBean>> fetchDeviceList(HashMap<String, Object> params);
        Observable<BaseResultEntity<LatestPackageInfo>> fetchLatestPackageInfo(HashMap<String, Object> params);
    }
}
