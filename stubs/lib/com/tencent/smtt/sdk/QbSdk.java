// Stands in for the Tencent X5 web core SDK (com.tencent.smtt.sdk), an outside download-and-load web engine that cannot run here; not served, written from this project's callers.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** No X5 core is downloaded or loaded: the system WebView is used, so the X5 view init reports false. */
public class QbSdk {

    private QbSdk() {
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** Calls back on the main thread: onCoreInitFinished, then onViewInitFinished(false). */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
