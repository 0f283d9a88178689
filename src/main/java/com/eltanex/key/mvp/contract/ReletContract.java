package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.sdk.http.entity.BaseResultEntity;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Contract for the relet action, with one Success and one Fail callback.
 */
public interface ReletContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void reletSuccess();

        void reletFail();

    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {
        /**
         * relet and connectNbDevice are separate requests, and each takes its own untyped parameter
         * map.
         */
        Observable<BaseResultEntity<Object>> relet(HashMap<String,Object> hashMap);

        Observable<BaseResultEntity<Object>> connectNbDevice(HashMap<String,Object> hashMap);
    }
}
