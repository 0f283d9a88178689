/*
 * Turns a choice between network and Bluetooth delivery into an Observable of the device MAC. The
 * chooser dialog is shown on subscribe. Picking network emits the MAC and completes; picking
 * Bluetooth connects through the agency service and emits the MAC on success. Cancelling or a
 * failed link ends the stream with an error. Subscription runs on the main thread because of the
 * dialog, and results arrive on an io thread.
 */
package com.eltanex.key.app.dialog;

import android.view.View;

import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.service.tools.callback.BluetoothLowPowerCallback;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @description: 蓝牙绑定弹窗
 */
public class BluetoothPairingDialog {

    public static Observable<String> createPairingObservable(BluetoothLowPowerAgencyService service, String message, String mac, String pwd) {
        // Each value the emitter sends is itself an Observable wrapping the MAC, and flatMap below
        // flattens it, so the outer emitter only decides which inner source is used.
        return Observable.create((ObservableEmitter<Observable<String>> emitter) -> {

            // Rx线程问题,UI操作放到主线程中执行
            DialogUtils.showChooseNetworkDialog(com.jess.arms.integration.AppManager.getAppManager().getCurrentActivity(), message,
                    new DialogUtils.NetworkBluetoothListener() {
                        @Override
                        public void onNetworkSelected(EasyDialog dialog, View view) {
                            // The network path emits and completes at once, with no Bluetooth
                            // connection made.
                            emitter.onNext(Observable.just(mac));
                            emitter.onComplete();
                        }

                        @Override
                        public void onBluetoothSelected(EasyDialog dialog, View view) {
                            service.connect(mac, pwd, new BluetoothLowPowerCallback() {
                                @Override
                                public void onSuccess() {
                                    // 蓝牙调用成功,将MAC发射
                                    emitter.onNext(Observable.just(mac));
                                }

                                @Override
                                public void onFailure() {
                                    // The agency also reports this when the link ends after a success, once the chain may be gone.
                                    emitter.tryOnError(new IllegalStateException("蓝牙通信失败"));
                                }
                            });
                            // Registered only on the Bluetooth path, so disposing the stream after
                            // that choice disconnects the service.
                            emitter.setCancellable(() -> service.disconnect()); // Rx的disposable.dispose()后调用,用于释放资源
                        }

                        @Override
                        public void onCancelled() {
                            // tryOnError drops the error silently if the stream has already ended,
                            // instead of passing it to the global error handler.
                            emitter.tryOnError(new IllegalStateException("取消弹框了"));
                        }
                    });
        })
                .flatMap((observable) -> observable)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }

}
