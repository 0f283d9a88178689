/*
 * ARouter provider contract to connect by MAC address and service UUID, reporting through a
 * callback, and to disconnect.
 */
package com.eltanex.service.tools.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eltanex.service.tools.callback.BluetoothLowPowerCallback;

public interface BluetoothLowPowerAgencyService extends IProvider {

    void connect(String macAddress, String serviceUUID, BluetoothLowPowerCallback callback);

    void disconnect();
}
