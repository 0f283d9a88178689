/*
 * Reads the device's ANDROID_ID from the secure settings through the content resolver on every
 * call, without caching.
 */
package com.eltanex.sdk.utils.device;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdentifier {

    /**
     * The device's ANDROID_ID; may be null or empty (DeviceUuid then falls back to a random UUID).
     */
    public static String getIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
