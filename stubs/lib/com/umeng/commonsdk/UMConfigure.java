// Stands in for the UMeng analytics SDK (com.umeng.commonsdk), an outside analytics service that cannot run here; not served, written from this project's callers.
package com.umeng.commonsdk;

import android.content.Context;

/** Nothing is set up or sent anywhere. */
public class UMConfigure {

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
