/*
 * Rx Action that disconnects the given Bluetooth service when run; the pairing transformer
 * attaches it to countdown completion, so a timed-out pairing drops the link.
 */
package com.eltanex.key.app.dialog;

import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;

import io.reactivex.functions.Action;

final class PairingCancelAction implements Action {

    private final BluetoothLowPowerAgencyService service;

    private PairingCancelAction(BluetoothLowPowerAgencyService service) {
        this.service = service;
    }

    /**
     * Static factory, because the constructor is private.
     */
    static Action create(BluetoothLowPowerAgencyService service) {
        return new PairingCancelAction(service);
    }

    @Override
    public void run() {
        service.disconnect();
    }
}
