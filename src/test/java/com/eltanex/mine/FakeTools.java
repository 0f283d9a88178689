package com.eltanex.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eltanex.service.tools.callback.BluetoothLowPowerCallback;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;
import com.eltanex.service.tools.service.BluetoothService;
import com.eltanex.service.upgrade.BluetoothUpgradeService;
import com.eltanex.service.upgrade.UpgradeCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * A recording test double of the three tools services the mine screens reach (/tools/...): the
 * tools package is not in this build, so the mine tests stop at these calls. It answers as a lock
 * of version {@link #version} would; an upgrade (when {@link #upgradeFails} is null) moves the lock
 * to the version sent by sendPacket. Answers come on the main looper, as the real services' do.
 */
public class FakeTools implements BluetoothService, BluetoothLowPowerAgencyService, BluetoothUpgradeService {
    final List<String> calls = new ArrayList<>();
    byte[] version = {1, 2};
    byte[] packet;
    boolean connectFails;
    String upgradeFails;
    boolean holdUpgrade;

    static FakeTools install() throws Exception {
        FakeTools tools = new FakeTools();
        MineTestKit.installTools(tools, "/tools/service/BluetoothService",
                "/tools/service/BluetoothLowPowerAgencyServiceImp", "/tools/ble");
        return tools;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public Observable<String> sendCommand(String bytecode, String macAddress, String serviceUUID) {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    public Observable<byte[]> readBytes(String macAddress, String characteristicUUID) {
        calls.add("readBytes " + macAddress + " " + characteristicUUID);
        return Observable.just(version.clone());
    }

    @Override
    public void connect(String macAddress, String serviceUUID, BluetoothLowPowerCallback callback) {
        calls.add("connect " + macAddress + " " + serviceUUID);
        later(() -> {
            if (connectFails) {
                callback.onFailure();
            } else {
                callback.onSuccess();
            }
        });
    }

    @Override
    public void disconnect() {
        calls.add("disconnect");
    }

    @Override
    public void sendPacket(byte[] packet) {
        this.packet = packet;
    }

    @Override
    public void startUpgrade(String deviceId, String path, UpgradeCallback callback) {
        calls.add("startUpgrade " + deviceId + " " + path);
        if (holdUpgrade) {
            return;
        }
        later(() -> {
            callback.onStart();
            if (upgradeFails != null) {
                callback.onError(upgradeFails);
            } else {
                version = packet;
                callback.onSuccess();
            }
        });
    }

    @Override
    public void cancel() {
        calls.add("cancel");
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
