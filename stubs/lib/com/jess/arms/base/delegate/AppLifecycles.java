// Small replacement of MVPArms' AppLifecycles (not served), written from this project's callers.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Application hooks a ConfigModule adds (injectAppLifecycle). BaseApplication calls every
 * attachBaseContext, then in onCreate every onCreate followed by every {@link #onPostCreate}, and
 * every onTerminate.
 */
public interface AppLifecycles {

    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);

    /**
     * This project's fourth hook: runs after the onCreate hook of every AppLifecycles, for
     * third-party SDK set-up. Does nothing unless overridden.
     */
    default void onPostCreate(@NonNull Application application) {
    }
}
