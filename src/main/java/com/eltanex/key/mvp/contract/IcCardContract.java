/*
 * Declares the door card screen: View callbacks for loading, binding, removing and rebinding
 * outcomes, and Model requests returning RxJava Observables of BaseResultEntity.
 */
package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.key.mvp.model.entity.DoorICCardManageBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IcCardContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Only the load callback receives data; the others carry just the outcome.
         */
        void getDoorICCardManageBeanSuccess(DoorICCardManageBean bean);

        void getDoorICCardManageBeanFail();

        void bindDoorCardSuccess();

        void bindDoorCardFail();

        void removeDoorCardSuccess();

        void removeDoorCardFail();

        void reBindingUnconfirmedSuccess();

        void reBindingUnconfirmedFail();

    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

        /**
         * Parameters travel in an untyped String-to-Object map, so their keys and values are not
         * checked by the compiler.
         */
        Observable<BaseResultEntity<DoorICCardManageBean>> getDoorICCardManageBean(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> relieveCard(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> notarizeUser(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> createCard(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String, Object> hashMap);
        
    }
}
