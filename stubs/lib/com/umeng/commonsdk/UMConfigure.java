// Stands in for the UMeng analytics SDK (com.umeng.commonsdk), an outside analytics service that cannot run here; not served, written from this project's callers.
package com.umeng.commonsdk;

import android.content.Context;

/** Records the settings only; nothing is sent anywhere. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean initialized;
    private static boolean encryptEnabled;
    private static boolean logEnabled;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isInit(Context context) {
        return initialized;
    }
}
