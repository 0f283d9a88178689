/*
 * Three reusable stream wrappers for screens. One shows a dismissable countdown loading dialog for
 * the life of a stream. One delegates to BluetoothDialogTransformer. One moves a BaseResultEntity
 * request off the main thread, unwraps its data and binds the stream to a view's lifecycle.
 */
package com.eltanex.mine.app.verify;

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
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DialogTransformers {
    public static <T> ObservableTransformer<T, T> loadingTransformer(final BaseActivity activity, final String message) {
        return new ObservableTransformer<T, T>() {
            // Held per returned transformer and read by doFinally to close the dialog. The
            // transformer keeps only the latest dialog it has shown.
            EasyDialog dialog;

            @Override
            public ObservableSource apply(Observable observable) {
                return transform(observable);
            }


            public Observable<T> transform(Observable<T> upstream) {
                return upstream.doOnSubscribe(disposable -> activity.runOnUiThread(() -> {
                    dialog = DialogUtils.showCountDownDialog(activity, message, 20000, false,
                            dialogInterface -> {
                                // The countdown dialog's dismiss callback disposes the stream,
                                // which then reaches doFinally and cancels the dialog.
                                disposable.dispose();
                            }, null);
                })).doFinally(() -> {
                    // This is null when the stream ends before the UI-thread runnable has shown
                    // the dialog.
                    if (null != dialog) {
                        dialog.cancel();
                    }
                });
            }
        };
    }

    public static <T> ObservableTransformer<BaseResultEntity<T>, T> bluetoothTransformer(final BaseActivity activity,
                                                                                         final BluetoothLowPowerAgencyService service,
                                                                                         final String message,
                                                                                         final String warning) {
        return new BluetoothDialogTransformer<>(activity, service, message, warning);
    }

    /**
     * take(1) ends the stream after the first result, and the lifecycle binding drops the
     * subscription when the view goes away.
     */
    public static <T> ObservableTransformer<BaseResultEntity<T>, T> resultTransformer(IView view) {
        // Network work and disposal run on io. The mapped result reaches subscribers on the main
        // thread, where view.showMessage is called.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResultEntity<T>, T>() {
                    @Override
                    public T apply(BaseResultEntity<T> baseResultEntity) throws Exception {
                        // A successful entity shows its message and yields its data. Any other
                        // entity throws ApiException with the server message, which ends the
                        // stream through onError.
                        if (baseResultEntity.isSuccess()) {
                            view.showMessage(baseResultEntity.getMessage());
                            return baseResultEntity.getData();
                        } else {
                            throw new ApiException(baseResultEntity.getMessage());
                        }
                    }
                }).take(1L).compose(RxLifecycleUtils.bindToLifecycle(view));
    }

}
