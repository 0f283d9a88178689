/*
 * Returns DeviceUuid's UUID with its hyphens removed, computed once and then reused from the
 * static field.
 */
package com.eltanex.sdk.utils.device;

import android.content.Context;

public class DeviceIdProvider {
    private static String deviceId;

    public static String getDeviceId(Context context) {
        if (deviceId == null)
            deviceId = new DeviceUuid(context).getUuid().toString().replace("-", "");
        return deviceId;
    }
}
