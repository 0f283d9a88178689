/*
 * Drives the notification list screen. loadList fetches a page from the server and mirrors it into
 * the NotifyRepository cache, falling back to that cache when a first-page request fails.
 * deleteNotify removes one notification on the server before telling the view. Both use the model,
 * RxUtil's view-bound transformer and an ErrorHandleSubscriber with the injected rxErrorHandler,
 * and the request bean is handed back to the view with each result.
 */
package com.eltanex.notify.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.eltanex.notify.mvp.contract.NotifyListContract;
import com.eltanex.notify.mvp.model.entity.NotifyListRequestBean;
import com.eltanex.sdk.http.entity.RecordInfo;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.sdk.utils.notify.NotifyRepository;
import com.eltanex.service.notify.entity.NotifyItemBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * ================================================
 * 消息中心
 */
public class NotifyListPresenter extends BasePresenter<NotifyListContract.Model, NotifyListContract.View> {
    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application application;

    public NotifyListPresenter(NotifyListContract.Model model, NotifyListContract.View rootView) {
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


    /**
     * 网络请求 消息列表
     */
    public void loadList(final NotifyListRequestBean requestBody) {
        // After compose the stream carries the unwrapped RecordInfo, so the steps below see the
        // page's records rather than the response envelope.
        mModel.getNotifyList(requestBody)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .doOnNext(new Consumer<RecordInfo<NotifyItemBean>>() {
                    @Override
                    public void accept(final RecordInfo<NotifyItemBean> result) throws Exception {
                        // Page 1 is treated as a refresh. Cached rows for this type are deleted
                        // first, and the new records are saved only in the delete callback, so the
                        // save cannot run before the delete. On page 3, for example, the records
                        // are simply appended.
                        if (requestBody.getPage() == 1) {
                            NotifyRepository.deleteByType(new UpdateOrDeleteCallback() {//刷新的时候删除旧数据
                                @Override
                                public void onFinish(int rowsAffected) {
                                    NotifyRepository.saveAll(result.getRecords(), requestBody.getType());
                                }
                            }, requestBody.getType());
                        } else {
                            NotifyRepository.saveAll(result.getRecords(), requestBody.getType());
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends RecordInfo<NotifyItemBean>>>() {
                    @Override
                    public ObservableSource<? extends RecordInfo<NotifyItemBean>> apply(final Throwable throwable) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<RecordInfo<NotifyItemBean>>() {
                            @Override
                            public void subscribe(final ObservableEmitter<RecordInfo<NotifyItemBean>> emitter) throws Exception {
                                if (requestBody.getPage() == 1) {
                                    NotifyRepository.queryByType(requestBody.getType(), new FindMultiCallback<NotifyItemBean>() {
                                        @Override
                                        public void onFinish(List<NotifyItemBean> list) {
                                            // Marks the shared request so the view can tell the
                                            // list came from the cache. Nothing in this presenter
                                            // resets the flag.
                                            requestBody.setOnErrorResumeNext(true);
                                            RecordInfo<NotifyItemBean> info = new RecordInfo<>();
                                            info.setRecords(list);
                                            emitter.onNext(info);
                                            emitter.onComplete();
                                        }
                                    });
                                } else {
                                    emitter.onError(throwable);
                                }
                            }
                        });
                    }
                })
                .subscribe(new ErrorHandleSubscriber<RecordInfo<NotifyItemBean>>(rxErrorHandler) {


                    @Override
                    public void onNext(RecordInfo<NotifyItemBean> result) {
                        // Runs once per emission, with either the server page or the cached
                        // fallback list.
                        mRootView.showNotifyList(result.getRecords(), requestBody);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when a page after the first fails. The handler reports the
                        // error, then the view gets the request so it knows which page and type
                        // failed.
                        super.onError(e);
                        mRootView.showRequest(requestBody);
                    }

                });
    }

    /**
     * 删除通知
     */
    public void deleteNotify(final NotifyItemBean item, final int position) {
        HashMap<String,Object> params = new HashMap<>();
        // The server identifies the notification by its notify_id, sent under the key messageId.
        // The local cache is not changed here.
        params.put("messageId", item.getNotify_id());
        mModel.deleteNotify(params)
                .compose(RxUtil.applyMapSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                    @Override
                    public void onNext(Object result) {
                        // The response body is ignored. Success alone triggers the view update,
                        // using the item and position captured when the call was made.
                        mRootView.updateItem(item, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the view is only told to finish refreshing, and updateItem is
                        // not called.
                        mRootView.refreshComplete();
                    }
                });
    }
}
