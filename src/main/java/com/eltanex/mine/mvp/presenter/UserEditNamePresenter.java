/*
 * Presenter for editing the user's name and details: it loads the list of ID document types for an
 * owner type and submits the edited user info. Each request shows a loading dialog and reports
 * success or failure to its own view callback. On failure the RxErrorHandler handles the error
 * first, then the view is told.
 */
package com.eltanex.mine.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.mine.mvp.contract.UserEditNameContract;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.mine.entity.NationalityPapersListBean;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 修改用户名字 - Presenter
 */
public class UserEditNamePresenter extends BasePresenter<UserEditNameContract.Model, UserEditNameContract.View> {
    /**
     * Exposed as is through getStatusBeans, so callers share this same list object.
     */
    ArrayList<StatusBean> statusBeans;

    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public UserEditNamePresenter(UserEditNameContract.Model model, UserEditNameContract.View view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * 获取证件类型列表
     * @param ownerType 类型编码
     */
    public void fetchNationalityPapersList(int ownerType) {
        // ownerType is sent as the only parameter; the loading dialog cannot be cancelled.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ownerType", ownerType);

        mModel.fetchNationalityPapersList(params)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, LoadingHelper.builder().setMessage("正在查找中...").setCancelable(false).build()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object mixedEntity) {
                        handleNationalityPapersList((NationalityPapersListBean) mixedEntity);
                    }

                    public void handleNationalityPapersList(NationalityPapersListBean result) {
                        mRootView.getNationalityPapersListSuccess(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.getNationalityPapersListFail();
                    }
                });
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(HashMap<String, Object> params, Bundle bundle) {
        // params is sent unchanged and bundle supplies the loading dialog settings, so the caller
        // controls both the request and the dialog.
        mModel.setUserInfo(params)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, bundle))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object mixedEntity) {
                        // The response body is ignored; any emitted item counts as success.
                        mRootView.setUserInfoSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.setUserInfoFail();
                    }
                });
    }

    public ArrayList<StatusBean> getStatusBeans() {
        return statusBeans;
    }
}
