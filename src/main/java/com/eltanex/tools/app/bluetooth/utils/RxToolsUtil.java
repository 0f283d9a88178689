/*
 * Provides an Rx transformer that shows a countdown dialog on the current activity while a
 * Bluetooth match is pending. Subscribing opens the dialog. The first emitted item closes it and
 * shows a success message. Termination or disposal also closes it. Cancelling the dialog before
 * any item arrives disposes the subscription. The current activity must implement IView for the
 * messages to be shown.
 */
package com.eltanex.tools.app.bluetooth.utils;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IView;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.res.view.progress.CountDownProgressView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * <pre>
 *     desc  : RxToolsUtil
 * </pre>
 */
public class RxToolsUtil {

    private RxToolsUtil() {
        throw new IllegalStateException("you can't instantiate me!");
    }


    /**
     * 订阅时显示倒计时加载框，收到数据后关闭
     *
     * @param <T> 指定的泛型类型
     * @return ObservableTransformer
     */
    public static <T> ObservableTransformer<T, T> applyCountDownLoadingSchedulers() {
        return new ObservableTransformer<T, T>() {


            EasyDialog mEasyDialog;
            // The dialog and this flag belong to the transformer instance. Every stream passed
            // through the same returned transformer shares them, while each call to the factory
            // creates a fresh pair.
            Boolean next = false;

            @Override
            public Observable<T> apply(Observable<T> upstream) {


               return upstream.doOnSubscribe(disposable -> {
                   mEasyDialog =  DialogUtils.showCountDownDialog(AppManager.getAppManager().getCurrentActivity(), "蓝牙匹配中", 20000, true, dialog -> {
                       // Cancelling the dialog stops the upstream only while no item has been
                       // received yet.
                       if (!next) {
                           disposable.dispose();
                       }
                   }, new CountDownProgressView.OnProgressListener() {
                       @Override
                       public void onProgress(long remainTime) {

                       }

                       @Override
                       public void onComplete() {
                           // When the countdown runs out, a "not found" message is shown on the UI
                           // thread; the subscription itself is not disposed here.
                           AppManager.getAppManager().getCurrentActivity().runOnUiThread(() -> ((IView) AppManager.getAppManager().getCurrentActivity()).showMessage("未搜索到门禁，请靠近门锁重试"));
                       }
                   });
               }).doFinally(() -> {
                   // This runs on completion, error or dispose, so the dialog cannot outlive the
                   // stream.
                   if (mEasyDialog != null) {
                       mEasyDialog.cancel();
                   }
               }).doOnNext(obj -> {
                   // Because the dialog is nulled after the first item, the success message is
                   // shown once, and later items do nothing.
                   next = true;
                   if (mEasyDialog != null) {
                       mEasyDialog.cancel();
                       mEasyDialog = null;
                       AppManager.getAppManager().getCurrentActivity().runOnUiThread(() -> ((IView) AppManager.getAppManager().getCurrentActivity()).showMessage("匹配成功"));
                   }
               });
            }
        };
    }


}
