/*
 * Presenter for binding an account and for fetching the nationality papers list. Each request
 * method puts its parameters in a map, sends it through the model, runs the call under an RxUtil
 * transformer that also drives a loading display, and reports success or failure to the view. The
 * constructor takes only the model and view. The other collaborators are written into
 * package-private fields after construction, and each subscriber uses whatever errorHandler holds
 * when the request starts. onDestroy clears most of those references.
 */
package com.eltanex.login.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.login.mvp.contract.LoginBindContract;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.eltanex.service.mine.entity.NationalityPapersListBean;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LoginBindPresenter extends BasePresenter<LoginBindContract.Model, LoginBindContract.View> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;
    /**
     * Injected list; getStatusList returns this same reference.
     */
    ArrayList<StatusBean> statusList;

    public LoginBindPresenter(LoginBindContract.Model model, LoginBindContract.View rootView) {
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

    /**
     * 获取证件
     */
    public void fetchNationalityPapers(int ownerType) {
        // The only parameter sent is ownerType, stored in the map as a boxed Integer.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ownerType", ownerType);
        // The loading display cannot be cancelled by the user. The transformer's output reaches
        // onNext as an Object and is cast back to NationalityPapersListBean, the type given to the
        // transformer.
        mModel.fetchNationalityPapers(params)
                .compose(RxUtil.<NationalityPapersListBean>applyMapLoadingSchedulers(mRootView,
                        LoadingHelper.builder().setMessage("正在查找中...").setCancelable(false).build()))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        NationalityPapersListBean mBean = (NationalityPapersListBean) o;
                        showPapers(mBean);
                    }

                    public void showPapers(NationalityPapersListBean mBean) {
                        mRootView.getNationalityPapersListSuccess(mBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler runs first, then the view receives its own failure
                        // callback, which carries no error details.
                        super.onError(t);
                        mRootView.getNationalityPapersListFail();
                    }

                });
    }


    /**
     * Sends the caller-built map to bind the account and uses the caller's Bundle to set up the
     * loading display. On success, the returned user gets the phone copied from the map's "phone"
     * entry, is stored in userSerivce, and only then is passed to the view. If the entry is
     * missing, phone becomes null; if it is not a String, the cast throws.
     */
    public void bindAccount(HashMap<String,Object> map, UserBeanService userSerivce,Bundle bundle) {
        mModel.bindUser(map).compose(RxUtil.<UserBean>applyMapLoadingSchedulers(mRootView,bundle)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
            @Override
            public void onNext(Object o) {
                UserBean mData = (UserBean) o;
                bindSuccess(mData);
            }

            public void bindSuccess(UserBean mData) {
                mData.setPhone((String) map.get("phone"));
                userSerivce.setUserBean(mData);
                mRootView.setBindingMessageSuccess(mData);
            }

            @Override
            public void onError(Throwable t) {
                // The base handler runs first, then the view is told the binding failed.
                super.onError(t);
                mRootView.setBindingMessageFail();
            }

        });
    }

    public ArrayList<StatusBean> getStatusList() {
        return statusList;
    }
}
