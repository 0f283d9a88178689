/*
 * ARouter provider contract exposing Bluetooth as RxJava Observables: it sends a command string to
 * a device or reads raw bytes from a characteristic.
 */
package com.eltanex.service.tools.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

public interface BluetoothService extends IProvider {
    Observable<String> sendCommand(String bytecode, String macAddress, String serviceUUID);

    Observable<byte[]> readBytes(String macAddress, String characteristicUUID);
}
