/*
 * Presenter for the about screen that asks the model for the latest version as soon as the owning
 * lifecycle reaches ON_CREATE, then reports the outcome to the view. The request runs on the
 * schedulers from RxUtil.applySchedulers bound to the view. The result is split into success or
 * failure by the response's own success flag.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.mine.mvp.contract.AboutContract;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.home.entity.VersionBean;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 关于 - Presenter
 */
public class AboutPresenter extends BasePresenter<AboutContract.Model, AboutContract.View> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public AboutPresenter(AboutContract.Model model, AboutContract.View view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper references so the presenter keeps nothing alive after the view is
        // gone.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Runs on each ON_CREATE event of the lifecycle this presenter observes, so the check starts
     * without the view asking.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void OnCreate() {
        // 检测更新
        checkVersion();
    }

    /**
     * 检测版本更新
     */
    public void checkVersion() {
        mModel.checkVersion()
                .compose(RxUtil.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResultEntity<VersionBean>>(errorHandler) {
                    @Override
                    public void onNext(BaseResultEntity<VersionBean> bean) {
                        handleVersionResult(bean);
                    }

                    public void handleVersionResult(BaseResultEntity<VersionBean> bean) {
                        // Only a delivered response reaches here; transport errors go to the
                        // RxErrorHandler, and neither view callback fires.
                        if (bean.isSuccess()) {
                            mRootView.checkVersionSuccess(bean.getData());
                        } else {
                            mRootView.checkVersionFail();
                        }
                    }
                });
    }
}
