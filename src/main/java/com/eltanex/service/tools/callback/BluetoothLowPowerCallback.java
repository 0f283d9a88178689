/*
 * Listener that tells the caller whether a Bluetooth low-power operation succeeded or failed.
 */
package com.eltanex.service.tools.callback;

public interface BluetoothLowPowerCallback {
    void onSuccess();

    void onFailure();
}
