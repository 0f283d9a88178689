/*
 * Hooks into app startup: onCreate returns early when the process is LeakCanary's heap-analysis
 * process, and onPostCreate starts the X5 browser core setup and logs through Timber whether the
 * X5 core is in use. The other lifecycle callbacks do nothing.
 */
package com.eltanex.web.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.smtt.sdk.QbSdk;

import timber.log.Timber;

public class AppLifecycle implements AppLifecycles {
    @Override
    public void onCreate(@NonNull Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onPostCreate(@NonNull Application application) {
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Timber.d("x5内核初始化接口 onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }
}
