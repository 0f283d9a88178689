/*
 * Fetches door-open records for the view. getDoorOpenRecords sends a request bean to the model and
 * runs the call through the shared scheduler transformer bound to the view. It then reports either
 * the record list or a failure back to the view. onDestroy releases the injected references.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.mvp.contract.DoorOpenRecordContract;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordBean;
import com.eltanex.key.mvp.model.entity.DoorOpenRecordRequestBean;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.RxUtil;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class DoorOpenRecordPresenter extends BasePresenter<DoorOpenRecordContract.Model, DoorOpenRecordContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    ImageLoader imageLoader;
    @Inject
    Application application;

    @Inject
    public DoorOpenRecordPresenter(DoorOpenRecordContract.Model model, DoorOpenRecordContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void getDoorOpenRecords(DoorOpenRecordRequestBean requestBean) {
        mModel
                .getDoorOpenRecordBeanList(requestBean)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so onNext receives Object and casts it to the
                        // record page type the model emits.
                        RecordInfo<DoorOpenRecordBean> recordInfo = (RecordInfo<DoorOpenRecordBean>) o;
                        handleRecordInfo(recordInfo);

                    }


                    public void handleRecordInfo(RecordInfo<DoorOpenRecordBean> recordInfo) {
                        // The requestBean that started the call is passed back unchanged together
                        // with the records.
                        mRootView.getDoorOpenRecordBeanListSuccess(recordInfo.getRecords(), requestBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets the injected RxErrorHandler process the error first;
                        // the view's failure callback runs after it and receives no error details.
                        super.onError(t);
                        mRootView.getDoorOpenRecordBeanListFail();
                    }
                });
    }
}
