/*
 * Defines key selection: the Model fetches a RecordInfo page of KeyBean for a KeyRequestBean, and
 * the View receives the list with its request, or a failure call.
 */
package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.key.mvp.model.entity.KeyRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;

import java.util.List;

public interface SelectKeysContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * The request is returned alongside the list it produced.
         */
        void getKeyBeanListSuccess(List<KeyBean> keyBeanList, KeyRequestBean requestBean);

        void getKeyBeanListFial();
        
        
    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

        Observable<BaseResultEntity<RecordInfo<KeyBean>>> getKeyBeanList(KeyRequestBean requestBean);

    }
}
