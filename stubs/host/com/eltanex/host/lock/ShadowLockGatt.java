// Stands in for the phone's GATT client towards the lock: Robolectric's ShadowBluetoothGatt plus one hook, so
// that the stand-in lock (StandInLock) hears what the app writes. Registered in robolectric.properties.
package com.eltanex.host.lock;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.function.BiConsumer;

/**
 * Robolectric's ShadowBluetoothGatt, which acknowledges a characteristic write but tells nobody of
 * it, plus a listener for every accepted write (both writeCharacteristic overloads end in
 * writeIncomingCharacteristic). Everything else is the stock shadow.
 */
@Implements(BluetoothGatt.class)
public class ShadowLockGatt extends ShadowBluetoothGatt {
    private volatile BiConsumer<BluetoothGattCharacteristic, byte[]> onWrite;

    public void setOnWrite(BiConsumer<BluetoothGattCharacteristic, byte[]> onWrite) {
        this.onWrite = onWrite;
    }

    @Override
    public boolean writeIncomingCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Copied before the super call, so the listener gets the bytes as written, not whatever
        // value the characteristic holds later.
        byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
        boolean accepted = super.writeIncomingCharacteristic(characteristic); // calls onCharacteristicWrite
        BiConsumer<BluetoothGattCharacteristic, byte[]> listener = onWrite;
        if (accepted && listener != null) {
            listener.accept(characteristic, value);
        }
        return accepted;
    }
}
