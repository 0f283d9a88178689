/*
 * Cancel/confirm listener for the pairing dialog. Cancel disposes the pairing subscription and
 * disconnects the Bluetooth service; confirm does nothing.
 */
package com.eltanex.key.app.dialog;

import android.view.View;

import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import io.reactivex.disposables.Disposable;

class PairingCancelListener implements DialogUtils.ConfirmCancelListener {

    final BluetoothPairingTransformer transformer;
    final Disposable disposable;
    final BluetoothLowPowerAgencyService service;

    PairingCancelListener(BluetoothPairingTransformer transformer, Disposable disposable, BluetoothLowPowerAgencyService service) {
        this.transformer = transformer;
        this.disposable = disposable;
        this.service = service;
    }

    @Override
    public void onCancel(EasyDialog dialog, View v) {
        // Disposing runs the transformer's finally step, which closes the dialog and the
        // countdown; the link is then disconnected as a separate call.
        disposable.dispose();
        service.disconnect();
    }

    @Override
    public void onConfirm(EasyDialog dialog, View v) {

    }
}
