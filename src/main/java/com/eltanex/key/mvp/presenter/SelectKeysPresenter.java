/*
 * Loads a key list for the view. loadKeyList sends the request bean through the model and the
 * shared scheduler transformer, then passes the records and the same request bean to the view. On
 * failure it calls the view's failure method after the injected error handler has seen the error.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.mvp.contract.SelectKeysContract;
import com.eltanex.key.mvp.model.entity.KeyRequestBean;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.key.entity.KeyBean;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SelectKeysPresenter extends BasePresenter<SelectKeysContract.Model, SelectKeysContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    @Inject
    public SelectKeysPresenter(SelectKeysContract.Model model, SelectKeysContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected references after the base teardown.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadKeyList(KeyRequestBean requestBean) {
        mModel
                .getKeyBeanList(requestBean)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The raw subscriber delivers Object, which is cast here to the key record
                        // page.
                        RecordInfo<KeyBean> recordInfo = (RecordInfo<KeyBean>) o;
                        handleRecordInfo(recordInfo);

                    }


                    public void handleRecordInfo(RecordInfo<KeyBean> recordInfo) {
                        // Null records are replaced by a new empty list, so the view's success
                        // method never receives null.
                        mRootView.getKeyBeanListSuccess(recordInfo.getRecords() != null ? recordInfo.getRecords() : new ArrayList<>(), requestBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError hands the error to the RxErrorHandler before the view's
                        // failure method runs, and that method receives no error details.
                        super.onError(t);
                        mRootView.getKeyBeanListFial();
                    }
                });
    }
}
