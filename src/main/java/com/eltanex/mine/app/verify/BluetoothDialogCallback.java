/*
 * Cancel handler for the Bluetooth binding dialog. Confirming does nothing, and cancelling ends
 * the request subscription and then drops the Bluetooth link.
 */
package com.eltanex.mine.app.verify;

import android.view.View;

import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import io.reactivex.disposables.Disposable;

class BluetoothDialogCallback implements DialogUtils.ConfirmCancelListener {
    final BluetoothDialogTransformer transformer;
    final Disposable disposable;
    final BluetoothLowPowerAgencyService service;

    BluetoothDialogCallback(BluetoothDialogTransformer transformer, final Disposable disposable, final BluetoothLowPowerAgencyService service) {
        this.transformer = transformer;
        this.disposable = disposable;
        this.service = service;
    }

    @Override
    public void onConfirm(EasyDialog dialog, View view) {

    }

    @Override
    public void onCancel(EasyDialog dialog, View view) {
        // Disposing the request subscription triggers its doFinally, so the transformer's cleanup
        // closes the dialog and stops the countdown.
        disposable.dispose();
        service.disconnect();
    }
}
