/*
 * Declares the details screen's MVP contract. The Model turns a map of request parameters into an
 * Observable of a wrapped NotifyDetailsBean, and the View is told of either a successful bean or a
 * failure.
 */
package com.eltanex.notify.mvp.contract;

import com.eltanex.notify.mvp.model.entity.NotifyDetailsBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface NotifyDetailsContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示打开新的界面等
    interface View extends IView {
        void getNotifyDetailsBeanSuccess(NotifyDetailsBean notifyDetailsBean);
        void getNotifyDetailsBeanFail();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseResultEntity<NotifyDetailsBean>> requestNotifyDetails(HashMap<String, Object> map);
    }
}
