/*
 * ARouter provider contract to start a device upgrade from a file path, cancel it, or send raw
 * packets.
 */
package com.eltanex.service.upgrade;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BluetoothUpgradeService extends IProvider {
    void startUpgrade(String deviceId, String path, UpgradeCallback callback);

    void cancel();
    
    void sendPacket(byte[] packet);
}
