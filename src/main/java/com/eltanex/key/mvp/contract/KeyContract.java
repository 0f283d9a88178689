package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.key.mvp.model.entity.KeyRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.service.key.entity.DoorValidBean;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface KeyContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void showNoData();

        /**
         * fromAuto is true for a refresh the app started itself; the reminder dialogs then stay
         * closed.
         */
        void showKeyBean(KeyBean keyBean, boolean fromAuto);

        /**
         * The door-opening countdown and the dynamic password, apart from IView's loading and
         * message methods.
         */
        void showOpeningDoor();

        void hideOpeningDoor();

        void showDynamicPassword(String message);
    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

        /**
         * The model returns RecordInfo, while the view is handed a single KeyBean.
         */
        Observable<BaseResultEntity<RecordInfo<KeyBean>>> getKeyBeanList(KeyRequestBean requestBean);

        Observable<BaseResultEntity<Object>> operateKey(HashMap<String, Object> hashMap);

        Observable<BaseResultEntity<DoorValidBean>> validateDoor(HashMap<String, Object> hashMap);
    }
}
