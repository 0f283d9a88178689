/*
 * Defines door-open record listing: the Model fetches a RecordInfo page of DoorOpenRecordBean for
 * a request bean, and the View gets the list back or a failure signal.
 */
package com.eltanex.key.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordBean;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;

import io.reactivex.Observable;

import java.util.List;

public interface DoorOpenRecordContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        /**
         * The request bean comes back alongside the list, so the view knows which request produced
         * it.
         */
        void getDoorOpenRecordBeanListSuccess(List<DoorOpenRecordBean> doorOpenRecordBeanList, DoorOpenRecordRequestBean requestBean);

        void getDoorOpenRecordBeanListFail();
    }

    //使用IModel接口定义网络请求方法
    interface Model extends IModel {

        Observable<BaseResultEntity<RecordInfo<DoorOpenRecordBean>>> getDoorOpenRecordBeanList(DoorOpenRecordRequestBean requestBean);

    }
}
