/*
 * Declares the list screen's MVP contract. The Model fetches a RecordInfo of NotifyItemBean for a
 * NotifyListRequestBean and deletes notifications by a parameter map, both as Observables. The
 * View receives the list together with its request, single-item updates by position, the current
 * request and a refresh-complete signal.
 */
package com.eltanex.notify.mvp.contract;

import com.eltanex.notify.mvp.model.entity.NotifyListRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.service.notify.entity.NotifyItemBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface NotifyListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        void updateItem(NotifyItemBean bean, int position);
        void showRequest(NotifyListRequestBean requestBean);
        void refreshComplete();
        void showNotifyList(List<NotifyItemBean> beans, NotifyListRequestBean requestBean);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节，及是否使用缓存
    interface Model extends IModel {
        Observable<BaseResultEntity<RecordInfo<NotifyItemBean>>> getNotifyList(NotifyListRequestBean requestBean);
        Observable<BaseResultEntity<Object>> deleteNotify(HashMap<String, Object> map);
    }
}
