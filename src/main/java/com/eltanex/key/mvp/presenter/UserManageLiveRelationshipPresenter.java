/*
 * Backs the co-resident relationship screen. It loads the user list, adds a co-resident through
 * one of two model calls chosen by the key's rank, and loads the relationship options. The options
 * are kept in the hosting activity's cache under one key, so after one successful fetch, later
 * loads emit the cached list without calling the model. Each result and failure goes to the view's
 * matching success or fail method.
 */
package com.eltanex.key.mvp.presenter;

import android.app.Application;
import android.os.Bundle;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.key.mvp.contract.UserRelationshipContract;
import com.eltanex.key.mvp.model.entity.RelationshipBean;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.key.entity.KeyBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * desc： 同住人设置-关系
 */
public class UserManageLiveRelationshipPresenter extends BasePresenter<UserRelationshipContract.Model, UserRelationshipContract.View> {
    /**
     * Each subscriber in this presenter reports errors to this handler. It is cleared in onDestroy
     * along with the other framework references.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public UserManageLiveRelationshipPresenter(UserRelationshipContract.Model model, UserRelationshipContract.View rootView) {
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
     * 加载用户管理列表
     */
    public void loadUserManageList(UserManageRequestBean requestBean) {
        // This is the same list query as the list presenter, reported through
        // getUserManageBeanListSuccess with the request passed back.
        mModel.getUserManageBeanList(requestBean)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<RecordInfo>(errorHandler) {
                    @Override
                    public void onNext(RecordInfo result) {
                        handleRecordInfo(result);
                    }

                    public void handleRecordInfo(RecordInfo<UserManageBean> info) {
                        mRootView.getUserManageBeanListSuccess(info.getRecords(), requestBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.getUserManageBeanListFail();
                    }
                });
    }

    /**
     * 添加同住人
     */
    public void addUsers(HashMap<String, Object> map, KeyBean keyBean, Bundle ext) {
        // Rank 1 selects addRent (rent/add); any other rank, including 0 or negative values,
        // selects addUsers (second_rank/add). The model call is built at subscription time, and
        // flatMap unwraps it so the loading schedulers wrap the real request.
        Observable.create((ObservableOnSubscribe<Observable<BaseResultEntity<Object>>>) emitter -> {
            if (keyBean.getRank() == 1) {
                emitter.onNext(mModel.addRent(map));
            } else {
                emitter.onNext(mModel.addUsers(map));
            }
            emitter.onComplete();
        }).flatMap(new io.reactivex.functions.Function<Observable<BaseResultEntity<Object>>, ObservableSource<BaseResultEntity<Object>>>() {
            @Override
            public ObservableSource<BaseResultEntity<Object>> apply(Observable<BaseResultEntity<Object>> o) throws Exception {
                // This identity function returns the inner request, so flatMap subscribes to it
                // and forwards its emissions.
                return o;
            }
        }).compose(RxUtil.applyMapLoadingSchedulers(mRootView, ext))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        // Either branch reports through addUsersSuccess and addUsersFail, so the
                        // view is not told which call ran.
                        mRootView.addUsersSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.addUsersFail();
                    }
                });
    }

    /**
     * 获取关系列表
     *
     * @param ext            控制加载动画
     */
    public void loadRelationshipList(UserManageBean userManageBean, Bundle ext) {
        // The wrapper puts off the cache check until subscription and lets the cached or fetched
        // branch be flattened into one stream. If the cache read throws, create catches it and the
        // chain ends in getRelationshipBeanListFial.
        Observable.create(new ObservableOnSubscribe<Observable<? extends List<RelationshipBean>>>() {
            @Override
            public void subscribe(ObservableEmitter<Observable<? extends List<RelationshipBean>>> emitter) throws Exception {
                List<RelationshipBean> cacheItem = getCachedRelationshipList();
                // Only null counts as a miss. An empty cached list is still a hit and is emitted
                // without a fetch.
                if (cacheItem != null) {
                    // The cached path skips applyMapLoadingSchedulers, so ext has no effect and no
                    // loading is shown.
                    emitter.onNext(Observable.just(cacheItem));
                } else {
                    HashMap<String, Object> bussMap = new HashMap<>();
                    // typeKey selects which relationship list the model requests.
                    bussMap.put("typeKey", "live_with_relation");
                    emitter.onNext(mModel.getRelationshipBeanList(bussMap)
                            .compose(RxUtil.applyMapLoadingSchedulers(mRootView, ext))
                            .map(RecordInfo::getRecords)
                            .doOnNext(realProvinceList -> {
                                // Caching happens only after a successful fetch, so a failed fetch
                                // leaves the cache empty and the next call fetches again.
                                cacheRelationshipList(realProvinceList);
                            }));
                }
                emitter.onComplete();
            }
        }).flatMap(new io.reactivex.functions.Function<Observable<? extends List<RelationshipBean>>, ObservableSource<List<RelationshipBean>>>() {
            @Override
            public ObservableSource<List<RelationshipBean>> apply(Observable<? extends List<RelationshipBean>> observable) throws Exception {
                // This unchecked cast narrows the wildcard so flatMap can emit
                // List<RelationshipBean>.
                return (ObservableSource<List<RelationshipBean>>) observable;
            }
        }).subscribe(new ErrorHandleSubscriber<List<RelationshipBean>>(errorHandler) {
            @Override
            public void onNext(List<RelationshipBean> relationshipBeans) {
                handleRelationshipList(relationshipBeans);
            }

            public void handleRelationshipList(List<RelationshipBean> list) {
                // The row the options were requested for is passed back with them.
                mRootView.getRelationshipBeanListSuccess(list, userManageBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRootView.getRelationshipBeanListFial();
            }
        });
    }

    /**
     * The view must be a BaseActivity. The key "RelationshipBeanList" must match the one written
     * by cacheRelationshipList.
     */
    public List<RelationshipBean> getCachedRelationshipList() throws Exception {
        return (List) ((BaseActivity) mRootView).provideCache().get("RelationshipBeanList");
    }

    /**
     * Stores the fetched list in the activity cache under the key that getCachedRelationshipList
     * reads.
     */
    private void cacheRelationshipList(List<RelationshipBean> realProvinceList) {
        ((BaseActivity) mRootView).provideCache().put("RelationshipBeanList", realProvinceList);
    }
}
