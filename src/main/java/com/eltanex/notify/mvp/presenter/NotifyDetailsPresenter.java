/*
 * Loads one notification's details and reports the outcome to the details view. loadDetails builds
 * the request map, gets the observable from the model, applies RxUtil's transformer bound to the
 * view, and subscribes with an ErrorHandleSubscriber. Fields other than model and view arrive by
 * injection from NotifyDetailsPresenterInjector and are cleared on destroy.
 */
package com.eltanex.notify.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.notify.mvp.contract.NotifyDetailsContract;
import com.eltanex.notify.mvp.model.entity.NotifyDetailsBean;
import com.eltanex.sdk.http.utils.RxUtil;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * ================================================
 * 通知详情
 */
public class NotifyDetailsPresenter extends BasePresenter<NotifyDetailsContract.Model, NotifyDetailsContract.View> {
    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application application;

    public NotifyDetailsPresenter(NotifyDetailsContract.Model model, NotifyDetailsContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    /**
     * 网络请求 消息详情
     */
    public void loadDetails(int type, String messageId) {
        // Both keys are always put into the map. A null messageId is still stored, since HashMap
        // accepts null values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("messageId", messageId);
        mModel.requestNotifyDetails(map)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<NotifyDetailsBean>(rxErrorHandler) {

                    @Override
                    public void onNext(NotifyDetailsBean result) {
                        // The subscriber is typed for NotifyDetailsBean, so the transformer has
                        // already unwrapped the BaseResultEntity to its payload.
                        mRootView.getNotifyDetailsBeanSuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError hands the error to the injected RxErrorHandler, and then
                        // the view shows its failure state. The error is not passed on further.
                        super.onError(e);
                        mRootView.getNotifyDetailsBeanFail();
                    }
                });
    }
}
