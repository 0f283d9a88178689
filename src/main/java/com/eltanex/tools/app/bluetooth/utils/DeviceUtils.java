/*
 * Derives the advertised device name from a MAC string, and checks whether the default Bluetooth
 * adapter exists and is enabled.
 */
package com.eltanex.tools.app.bluetooth.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * <pre>
 *     desc  : DeviceUtils
 * </pre>
 */
public class DeviceUtils {


    /**
     * 通过mac地址获取设备名
     *
     * 设备名规则：EJL + MAC
     *
     * @param mac	mac地址
     */
    public static String getDeviceNameByMac(String mac) {
        if (mac == null || mac.length() != 12) {
            throw new IllegalArgumentException("MAC地址错误");
        }
        // The prefix is added before upper-casing, so "a1b2c3d4e5f6" gives "EJLA1B2C3D4E5F6". Only
        // the length is checked, not the characters.
        return ("EJL" + mac).trim().toUpperCase();
    }


    /**
     * 判断蓝牙是否可用
     *
     * @return true可用，false不可用
     */
    public static boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter == null) {
            return false;
        }

        return adapter.isEnabled();
    }
}
