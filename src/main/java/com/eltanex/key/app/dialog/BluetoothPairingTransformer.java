/*
 * Wraps a pairing request stream with a countdown dialog. On subscribe it shows a binding dialog
 * on the UI thread with the content, an optional warning and a 20-second countdown. When the
 * countdown runs out, it disconnects the service and disposes the request. When the request ends
 * first, the dialog and countdown are released. Both live in fields shared by the upstream and
 * countdown callbacks, and each result is then mapped through HttpResultFunc.
 */
package com.eltanex.key.app.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.eltanex.key.R;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.http.utils.HttpResultFunc;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

final class BluetoothPairingTransformer implements ObservableTransformer {

    final BaseActivity activity;
    final BluetoothLowPowerAgencyService service;
    final String content;
    final String warning;
    /**
     * Assigned on the UI thread after subscription starts, so it is null until then and release()
     * checks for that.
     */
    EasyDialog dialog;
    Disposable countDownSubscription;

    BluetoothPairingTransformer(BaseActivity activity, BluetoothLowPowerAgencyService service, String content, String warning) {
        this.activity = activity;
        this.service = service;
        this.content = content;
        this.warning = warning;
    }

    @Override
    public ObservableSource apply(Observable upstream) {

        return upstream
                .doFinally(() -> release())
                .doOnSubscribe((Consumer<Disposable>) (disposable) ->
                        activity.runOnUiThread(() -> {
                            // The cancel listener gets the upstream disposable, so the dialog's
                            // cancel button can stop the request and disconnect.
                            dialog = DialogUtils.showBindingDialog(activity, new PairingCancelListener(this, disposable, service));
                            TextView dialogText = dialog.findViewById(R.id.dialog_text);
                            TextView dialogWarning = dialog.findViewById(R.id.dialog_warning);
                            TextView dialogCountDown = dialog.findViewById(R.id.dialog_count_down);
                            dialogText.setText(Html.fromHtml(content));
                            // A null warning hides the warning view.
                            dialogWarning.setVisibility(warning == null ? View.GONE : View.VISIBLE);
                            dialogWarning.setText(Html.fromHtml("<font color='red'>" + warning + "</font>"));

                            // 开启 20 秒倒计时提示
                            Observable<String> countDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .map(aLong -> 20 - aLong)
                                    .takeUntil(aLong -> aLong < 1)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map((pairingTimeout) -> {
                                        return "<font color='red'>" + String.valueOf(pairingTimeout) + "s</font>";
                                    });
                            // Completion means the timeout was reached, so the service is
                            // disconnected. doFinally then disposes the request if it is still
                            // live, which fires the upstream doFinally and its release(); if the
                            // request was already disposed, it releases directly.
                            countDownSubscription = countDown
                                    .doOnComplete(PairingCancelAction.create(service))
                                    .doFinally(() -> {
                                        if (disposable.isDisposed()) {
                                            release();
                                        } else {
                                            disposable.dispose();
                                        }
                                    })
                                    .doOnEach((notification) -> {
                                        // Checked on each tick, so a request disposed elsewhere
                                        // also tears down the dialog and countdown within about a
                                        // second.
                                        if (disposable.isDisposed()) {
                                            release();
                                        }
                                    })
                                    .subscribe(result -> {
                                        dialogCountDown.setText(Html.fromHtml(result));
                                    }, Timber::e
                                    );
                        }))
                .map(new HttpResultFunc<>());
    }

    /**
     * Cancels the dialog and disposes the countdown. It can be reached from several ending paths,
     * and each step skips a field that is still null.
     */
    private void release() {
        if (dialog != null) {
            dialog.cancel();
        }
        if (countDownSubscription != null) {
            countDownSubscription.dispose();
        }
    }

}
