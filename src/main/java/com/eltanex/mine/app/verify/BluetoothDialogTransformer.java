/*
 * Wraps a request stream of BaseResultEntity so that a binding dialog with a 20-second countdown
 * is shown while the request runs, and unwraps each result through HttpResultFunc. On subscribe,
 * the dialog and a one-second timer are created on the UI thread. The timer counts 20 down to 0
 * and disconnects the Bluetooth service when it completes. The request and the timer are tied
 * together through the shared dialog and countDownDisposable fields, so when either one ends or is
 * disposed, the dialog closes and the other one stops.
 */
package com.eltanex.mine.app.verify;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.eltanex.mine.R;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.http.entity.BaseResultEntity;
import com.eltanex.sdk.http.utils.HttpResultFunc;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

final class BluetoothDialogTransformer<T> implements ObservableTransformer<BaseResultEntity<T>, T> {
    final BaseActivity activity;
    final BluetoothLowPowerAgencyService service;
    final String message;
    final String warning;
    /**
     * Both fields are set on the UI thread at subscribe time and read by cleanup. The null checks
     * in cleanup cover an end that arrives before the UI-thread runnable has set them.
     */
    EasyDialog dialog;
    Disposable countDownDisposable;

    BluetoothDialogTransformer(final BaseActivity activity,
                               final BluetoothLowPowerAgencyService service,
                               final String message,
                               final String warning) {
        this.activity = activity;
        this.service = service;
        this.message = message;
        this.warning = warning;
    }

    @Override
    public ObservableSource apply(Observable<BaseResultEntity<T>> observable) {
        return observable.doFinally(() -> cleanup())
                .doOnSubscribe(disposable -> activity.runOnUiThread(() -> {
                    dialog = DialogUtils.showBindingDialog(activity, new BluetoothDialogCallback(BluetoothDialogTransformer.this, disposable, service));
                    TextView tvText = dialog.findViewById(R.id.dialog_text);
                    TextView tvWarning = dialog.findViewById(R.id.dialog_warning);
                    TextView tvCountDown = dialog.findViewById(R.id.dialog_count_down);
                    tvText.setText(Html.fromHtml(message));
                    tvWarning.setVisibility(null == warning ? View.GONE : View.VISIBLE);
                    tvWarning.setText(Html.fromHtml("<font color='red'>" + warning + "</font>"));
                    // 20 秒倒计时，结束时断开蓝牙
                    Observable<String> countDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .map(aLong -> 20 - aLong)
                            .takeUntil(aLong -> aLong < 1)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(String::valueOf)
                            .map(s -> "<font color='red'>" + s + "s</font>");
                    // Ticks 0, 1, ..., 20 map to 20, 19, ..., 0. takeUntil lets the 0 through and
                    // then completes, so about 20 seconds after the dialog opens, doOnComplete
                    // disconnects.
                    countDownDisposable = countDown.doOnComplete(service::disconnect)
                            .doFinally(() -> {
                                // If the request is already disposed, only local cleanup is
                                // needed. Otherwise, disposing the request runs its doFinally,
                                // which calls cleanup as well.
                                if (disposable.isDisposed()) {
                                    cleanup();
                                } else {
                                    disposable.dispose();
                                }
                            }).doOnEach(notification -> {
                                // Checked on every tick, so a request that was ended elsewhere
                                // stops the countdown and closes the dialog at the next tick.
                                if (disposable.isDisposed()) {
                                    cleanup();
                                }
                            })
                            .subscribe(s -> tvCountDown.setText(Html.fromHtml(s)), Timber::e);
                }))
                .map(new HttpResultFunc<>());
    }

    /**
     * Shared teardown, reached from the request's doFinally and from the timer. It can run more
     * than once for one subscription, for example at the timer's end and again from the request's
     * doFinally.
     */
    private void cleanup() {
        if (null != dialog) {
            dialog.cancel();
        }
        if (null != countDownDisposable) {
            countDownDisposable.dispose();
        }
    }
}
