/*
 * Builds ObservableTransformers for compose(). Each wraps a request with fixed schedulers and,
 * depending on the variant, unwrapping and loading calls, so presenters only pick which one to
 * use.
 */
package com.eltanex.sdk.http.utils;

import android.os.Bundle;

import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for the request chains: the request runs on the io scheduler and its results
 * arrive on the main thread. The Map variants unwrap the BaseResultEntity with HttpResultFunc
 * (a non-success answer becomes an ApiException). The Loading variants show the view's loading
 * dialog, described by the Bundle, on subscribe and hide it when the chain ends or is disposed.
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> applySchedulers(IView view) {
        // The network call runs on an io thread, and onNext, onError and onComplete are delivered
        // on the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applyLoadingSchedulers(IView view, Bundle bundle) {
        // The first subscribeOn(io) is nearest the source, so the request still runs on io. The
        // later subscribeOn(main) only moves subscription, and with it doOnSubscribe and
        // showLoading, onto the main thread. doFinally runs hideLoading on completion, error or
        // dispose.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading(bundle))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading);
    }

    public static <T> ObservableTransformer<BaseResultEntity<T>, T> applyMapSchedulers(IView view) {
        // map runs before observeOn, so HttpResultFunc unwraps on the io thread and an
        // ApiException reaches onError on the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<T>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<BaseResultEntity<T>, T> applyMapLoadingSchedulers(IView view, Bundle bundle) {
        // Here map comes after the loading transformer's observeOn, so unwrapping runs on the main
        // thread. doFinally hides the dialog whether or not the unwrap throws.
        return upstream -> upstream
                .compose(RxUtil.<BaseResultEntity<T>>applyLoadingSchedulers(view, bundle))
                .map(new HttpResultFunc<T>());
    }
}
