/*
 * Declares the fingerprint management View callbacks and Model requests, each Model call returning
 * an RxJava Observable of BaseResultEntity.
 */
package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.key.mvp.model.entity.DoorFingerprintManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface FingerprintContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * The fetch callback is the only one passing data; bind, remove and rebinding outcomes
         * report success or failure without a payload.
         */
        void getDoorFingerprintManageBeanSuccess(DoorFingerprintManageBean bean);

        void getDoorFingerprintManageBeanFail();

        void bindFingerprintSuccess();

        void bindFingerprintFail();

        void removeFingerprintSuccess();

        void removeFingerprintFail();

        void reBindingUnconfirmedSuccess();

        void reBindingUnconfirmedFail();

    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

        /**
         * All requests take an untyped String-to-Object map whose keys and values the compiler
         * does not check.
         */
        Observable<BaseResultEntity<DoorFingerprintManageBean>> getDoorFingerprintManageBean(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> relieveFingerprint(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> notarizeUser(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> createFingerprint(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> hashMap);
        
    }
}
