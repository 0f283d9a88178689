/*
 * Presenter for the browser screen, linked to a Model and a View through BasePresenter.
 * BrowserPresenterMembersInjector fills its error handler, app manager, image loader and
 * application fields after construction. onDestroy runs the base teardown and then sets those four
 * fields to null.
 */
package com.eltanex.web.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.web.mvp.contract.BrowserContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BrowserPresenter extends BasePresenter<BrowserContract.Model, BrowserContract.View> {
    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public BrowserPresenter(BrowserContract.Model model, BrowserContract.View rootView) {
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
}
