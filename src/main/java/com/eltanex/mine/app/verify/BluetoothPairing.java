/*
 * Asks the user to choose network or Bluetooth for a device and turns the choice into an
 * Observable of the mac id. Choosing network emits the mac id and completes. Choosing Bluetooth
 * starts an agency connection and emits the mac id on success without completing. A failure or a
 * cancelled dialog ends the stream with an error. The dialog is shown on the main thread, and
 * results are delivered on the io scheduler.
 */
package com.eltanex.mine.app.verify;

import android.view.View;

import com.jess.arms.integration.AppManager;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.service.tools.callback.BluetoothLowPowerCallback;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BluetoothPairing {
    /**
     * @param message  提示内容
     * @param macId    macId
     * @param deviceId deviceId
     */
    public static Observable<String> connect(BluetoothLowPowerAgencyService agency, String message,
                                             String macId, String deviceId) {
        return Observable.<ObservableSource<String>>create(new ObservableOnSubscribe<ObservableSource<String>>() {

            @Override
            public void subscribe(ObservableEmitter<ObservableSource<String>> emitter) throws Exception {
                // The dialog is shown on whatever activity is current at subscribe time, not on
                // one passed in by the caller.
                DialogUtils.showChooseNetworkDialog(AppManager.getAppManager().getCurrentActivity(), message, new DialogUtils.NetworkBluetoothListener() {
                    @Override
                    public void onNetworkSelected(EasyDialog dialog, View view) {
                        emitter.onNext(Observable.just(macId));
                        emitter.onComplete();
                    }

                    @Override
                    public void onBluetoothSelected(EasyDialog dialog, View view) {
                        //蓝牙配置
                        agency.connect(macId, deviceId, new BluetoothLowPowerCallback() {
                            @Override
                            public void onSuccess() {
                                // There is no onComplete here, so after a Bluetooth success the
                                // stream stays open until it is disposed or an error arrives.
                                emitter.onNext(Observable.just(macId));
                            }

                            @Override
                            public void onFailure() {
                                // The agency also reports this when the link ends after a success, once the chain may be gone.
                                emitter.tryOnError(new IllegalStateException("蓝牙通信失败"));
                            }
                        });

                        // Disposing the result disconnects the agency. This is set only on the
                        // Bluetooth branch, so the network path never touches the agency.
                        emitter.setCancellable(new Cancellable() {
                            @Override
                            public void cancel() throws Exception {
                                agency.disconnect();
                            }
                        });
                    }

                    @Override
                    public void onCancelled() {
                        // tryOnError drops a cancel that arrives after the stream has already
                        // ended, instead of sending it to the global error handler.
                        emitter.tryOnError(new IllegalStateException("取消弹框了"));
                    }
                });
            }

        }).flatMap(new Function<ObservableSource<String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(ObservableSource<String> stringObservableSource) throws Exception {
                // Each inner source is a single just(macId), so flatMap passes the mac id through
                // unchanged.
                return stringObservableSource;
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }
}
