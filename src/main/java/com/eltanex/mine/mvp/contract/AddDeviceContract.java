/*
 * Declares the add-device flow. The Model posts parameter maps to look up a key by MAC, bind a
 * device, list keys and check a device by serial number. The View receives the typed results. No
 * View callback takes the serial-number check or any failure.
 */
package com.eltanex.mine.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.mine.mvp.model.entity.AddDeviceResultBean;
import com.eltanex.mine.mvp.model.entity.KeyByMac;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface AddDeviceContract {

    interface View extends IView {
        void processKeyByMac(KeyByMac keyByMac);
        void processAddDevice(AddDeviceResultBean addDeviceResultBean);
        /**
         * Receives the whole RecordInfo wrapper of KeyBean items, not a plain list.
         */
        void processKeyBeanList(RecordInfo<KeyBean> record);
    }

    interface Model extends IModel {
        Observable<BaseResultEntity<KeyByMac>> fetchKeyByMac(HashMap<String, Object> params);
        Observable<BaseResultEntity<AddDeviceResultBean>> addDevice(HashMap<String, Object> params);
        Observable<BaseResultEntity<RecordInfo<KeyBean>>> fetchKeyBeanList(HashMap<String, Object> params);
        /**
         * The payload is typed Object, so nothing typed can be read from a check response.
         */
        Observable<BaseResultEntity<Object>> checkDeviceBySn(HashMap<String, Object> params);
    }
}
