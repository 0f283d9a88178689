/*
 * Presenter that submits a user-add request, loads a page of user records and loads a list of
 * nationality papers, passing each result or failure on to the view. All three requests go through
 * RxUtil.applyMapLoadingSchedulers with a loading setup and are consumed by ErrorHandleSubscriber,
 * which sends errors to errorHandler before the view's failure callback runs. errorHandler,
 * imageLoader, appManager and application are assigned from outside after construction, so
 * errorHandler must be set before any request method is called.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.mvp.contract.UserNationalityContract;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.mine.entity.NationalityPapersListBean;
import com.eltanex.service.mine.entity.StatusBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class UserManageUnregisterAddPresenter extends BasePresenter<UserNationalityContract.Model, UserNationalityContract.View> {
    /**
     * Every subscriber below is built with this handler, so a request started after onDestroy gets
     * a null handler.
     */
    RxErrorHandler errorHandler;
    ImageLoader imageLoader;
    AppManager appManager;
    Application application;
    ArrayList<StatusBean> statusList;

    public UserManageUnregisterAddPresenter(UserNationalityContract.Model model, UserNationalityContract.View view) {
        super(model, view);
    }

    /**
     * Runs super.onDestroy() first, then drops the injected references. statusList is left as it is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    public void submit(HashMap<String, Object> map, KeyBean keyBean, Bundle bundle) {
        // The rank check and the choice of model call happen only when the chain is subscribed.
        // Exactly one inner Observable is emitted, then the stream completes, and the flatMap
        // below subscribes to that inner request.
        Observable.create((ObservableOnSubscribe<Observable<BaseResultEntity<Object>>>) emitter -> {
            // rank 1 adds through updateUsers (rent/add), any other rank through addUsers
            // (second_rank/add), as in the register add and relationship screens
            if (keyBean.getRank() == 1) {
                emitter.onNext(mModel.addRent(map));
            } else {
                emitter.onNext(mModel.addUsers(map));
            }
            emitter.onComplete();
        })

                .flatMap((Function<Observable<BaseResultEntity<Object>>, ObservableSource<BaseResultEntity<Object>>>) objectObservable -> objectObservable)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView,bundle))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object result) {
                        // The result value is not read; any emitted item counts as a successful
                        // add.
                        mRootView.onAddUsersSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The same failure callback is used by loadPapers, so the view cannot tell
                        // from it alone which request failed.
                        mRootView.onUpdateFail();
                    }
                });
    }

    public void loadRecords(HashMap<String, Object> map, UserManageRequestBean manageRequestBean, Bundle bundle) {
        // Only manageRequestBean is sent; map is not part of the request and is handed back to the
        // view with the records in showRecords.
        mModel.getUserManageBeanList(manageRequestBean)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, bundle))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                               @Override
                               public void onNext(Object o) {
                                   // The cast assumes the stream emits a RecordInfo; any other
                                   // type throws ClassCastException inside onNext.
                                   RecordInfo recordInfo = (RecordInfo) o;
                                   showRecords(recordInfo);
                               }


                               @Override
                               public void onError(Throwable t) {
                                   // The error goes to errorHandler first, and showUsersPageFail is
                                   // called after it.
                                   super.onError(t);
                                   mRootView.showUsersPageFail();
                               }

                               // This helper lives on the anonymous subscriber; the raw RecordInfo
                               // passed in is treated as RecordInfo<UserManageBean> without a
                               // checked conversion.
                               public void showRecords(RecordInfo<UserManageBean> recordInfo) {
                                   mRootView.showUsersPage(map, recordInfo.getRecords(), manageRequestBean);
                               }
                           }
                );
    }

    public void loadPapers(int ownerType) {
        // The request map carries a single key, ownerType, with the int boxed to an Integer.
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("ownerType", ownerType);
        // Unlike submit and loadRecords, the loading setup is built here with a fixed message and
        // cancelable set to false, rather than taken from a caller's Bundle.
        mModel.getNationalityPapersList(hashMap)
                .compose(RxUtil.applyMapLoadingSchedulers(mRootView, LoadingHelper.builder().setMessage("正在查找中...").setCancelable(false).build()))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                               @Override
                               public void onNext(Object o) {
                                   // The cast requires the mapped stream to emit a
                                   // NationalityPapersListBean; any other type throws in onNext.
                                   NationalityPapersListBean listBean = (NationalityPapersListBean) o;
                                   showPapers(listBean);
                               }


                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                                   // On failure the view gets the same update-failure callback
                                   // that submit uses.
                                   mRootView.onUpdateFail();
                               }

                               public void showPapers(NationalityPapersListBean papersListBean) {

                                   mRootView.showNationalityPapers(papersListBean);
                               }
                           }
                );
    }

    public ArrayList<StatusBean> getStatusList() {
        return statusList;
    }

}
