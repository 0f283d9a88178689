/*
 * Presenter for the main notification contract. It adds no behaviour beyond holding four injected
 * dependencies, set by NotifyPresenterInjector after construction and cleared after the base
 * teardown in onDestroy.
 */
package com.eltanex.notify.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.notify.mvp.contract.NotifyMainContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class NotifyPresenter extends BasePresenter<NotifyMainContract.Model, NotifyMainContract.View> {
    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application application;

    public NotifyPresenter(NotifyMainContract.Model model, NotifyMainContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        // The base teardown runs first, and only then are the injected references dropped.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


}
