/*
 * Supports the screen for adding registered users. addUsers sends the filled map through a model
 * call picked by the key's rank. registerUser loads the user list, then hands the map, the records
 * and the request to the view to open the users page. Both calls show loading controlled by the
 * ext Bundle, and both report failure through the same onUpdateFail.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.mvp.contract.UserManageEditContract;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * desc： 注册用户-添加用户
 */
public class UserManageRegisterAddPresenter extends BasePresenter<UserManageEditContract.Model, UserManageEditContract.View> {
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public UserManageRegisterAddPresenter(UserManageEditContract.Model model, UserManageEditContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    /**
     * 添加用户
     */
    public void addUsers(HashMap<String, Object> map, KeyBean keyBean, Bundle ext) {
        // Rank 1 selects updateUsers (rent/add) and any other rank addUsers (second_rank/add).
        // The call is created when the chain is subscribed, then unwrapped by flatMap so the
        // loading from ext covers the request.
        Observable.create((ObservableOnSubscribe<Observable<BaseResultEntity<Object>>>) emitter -> {
            // Rank 1 calls addRent, and every other rank calls addUsers, both with the caller's
            // map unchanged.
            if (keyBean.getRank() == 1) {
                emitter.onNext(mModel.addRent(map));
            } else {
                emitter.onNext(mModel.addUsers(map));
            }
            emitter.onComplete();
        }).flatMap(new io.reactivex.functions.Function<Observable<BaseResultEntity<Object>>, ObservableSource<BaseResultEntity<Object>>>() {
            @Override
            public ObservableSource<BaseResultEntity<Object>> apply(Observable<BaseResultEntity<Object>> o) throws Exception {
                // This identity function lets flatMap subscribe to the chosen request, so the
                // loading schedulers from ext cover the real call.
                return o;
            }
        }).compose(RxUtil.applyMapLoadingSchedulers(mRootView, ext))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        // Success reports onAddUsersSuccess, while failure uses onUpdateFail, the
                        // same callback as registerUser.
                        mRootView.onAddUsersSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onUpdateFail();
                    }
                });
    }

    /**
     * Loads the user list for requestBean with loading driven by ext. The map is never sent to the
     * model; it is only passed on to showUsersPage with the records.
     */
    public void registerUser(HashMap<String, Object> map, UserManageRequestBean requestBean, Bundle ext) {
        mModel.getUserManageBeanList(requestBean)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, ext))
                .subscribe(new ErrorHandleSubscriber<RecordInfo>(errorHandler) {
                    @Override
                    public void onNext(RecordInfo result) {
                        handleRecordInfo(result);
                    }

                    public void handleRecordInfo(RecordInfo<UserManageBean> info) {
                        mRootView.showUsersPage(map, info.getRecords(), requestBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This is the same failure callback as addUsers, so the view learns only
                        // that one of the two operations failed.
                        mRootView.onUpdateFail();
                    }
                });
    }

}
