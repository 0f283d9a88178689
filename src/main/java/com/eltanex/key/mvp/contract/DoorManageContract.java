/*
 * Declares the screen and network sides of door management: the Model issues requests as RxJava
 * Observables wrapped in BaseResultEntity, and the View receives a success or failure callback for
 * each outcome.
 */
package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.key.mvp.model.entity.DoorManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface DoorManageContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Only this callback carries data; the other outcomes signal success or failure alone.
         */
        void getDoorManageBeanSuccess(DoorManageBean bean);

        void getDoorManageBeanFail();

        void bindIDCardSuccess();

        void bindIDCardFail();

        void bindIDSuccess();

        void bindIDFail();

        void removeIDCardSuccess();

        void removeIDCardFail();

        void reBindingUnconfirmedSuccess();

        void reBindingUnconfirmedFail();


    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

        /**
         * Every request takes an untyped String-to-Object map, so parameter names and value types
         * are not checked by the compiler.
         */
        Observable<BaseResultEntity<DoorManageBean>> getDoorManageBean(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> bindIDCard(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> bindPhone(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> removeIDCard(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> notarizeUser(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> hashMap);
    }
}
