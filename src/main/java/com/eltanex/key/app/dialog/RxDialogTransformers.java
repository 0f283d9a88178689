/*
 * Rx transformers for dialog-backed requests: a loading dialog with a countdown, a Bluetooth
 * pairing countdown, and unwrapping of result entities on the main thread, bound to the view's
 * lifecycle.
 */
package com.eltanex.key.app.dialog;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.exception.ApiException;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @description: Rx转换器
 */
public class RxDialogTransformers {

    // UI 相关

    /**
     * 显示Loading弹框转换
     */
    public static <T> ObservableTransformer<T, T> withLoading(BaseActivity activity, String content) {
        // Passes a timeout of 20000 unchanged to the countdown dialog.
        return withLoadingTimeout(activity, content, 20000);
    }

    /**
     * 显示Loading倒计时弹窗转换
     */
    public static <T> ObservableTransformer<T, T> withLoadingTimeout(BaseActivity activity, String content, int timeout) {
        return new ObservableTransformer<T, T>() {
            // The field belongs to this transformer instance, so one instance composed into
            // several streams shares a single field.
            EasyDialog loadingDialog;

            @Override
            public ObservableSource apply(Observable upstream) {
                return transform(upstream);
            }

            public Observable<T> transform(Observable<T> upstream) {
                return upstream.doOnSubscribe(disposable ->
                        activity.runOnUiThread(() -> {
                            loadingDialog = DialogUtils.showCountDownDialog(activity,
                                    content, timeout,
                                    false,
                                    dialog -> disposable.dispose(),
                                    null);
                        }))
                        .doFinally(() -> {
                            if (loadingDialog != null) {
                                loadingDialog.cancel();
                            }
                        });
            }
        };
    }

    /**
     * 显示蓝牙倒计时提醒弹框连接蓝牙 和 取消断开
     */
    public static <T> ObservableTransformer<BaseResultEntity<T>, T> withBluetoothPairing(BaseActivity activity, BluetoothLowPowerAgencyService service, String content, String warning) {
        return new BluetoothPairingTransformer(activity, service, content, warning);
    }

    /**
     * 公用对象转换
     */
    public static <T> ObservableTransformer<BaseResultEntity<T>, T> handleResult(IView view) {
        // Requests run on io and results are mapped on the main thread. A failed entity becomes an
        // ApiException error; a successful one shows its message and yields its data. Only the
        // first result passes, and the stream is tied to the view's lifecycle.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map((responEntity) -> {
                    if (!responEntity.isSuccess()) {
                        throw new ApiException(responEntity.getMessage());
                    }
                    view.showMessage(responEntity.getMessage());
                    return responEntity.getData();
                })
                .take(1)//透传第一次
                .compose(RxLifecycleUtils.bindToLifecycle(view));
    }
}
