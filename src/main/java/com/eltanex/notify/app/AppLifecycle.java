/*
 * Plugs into the ArmsMVP application lifecycle delegate so that work can run at each stage of the
 * Application; only onCreate has a body, and it returns at once inside LeakCanary's analyzer
 * process.
 */
package com.eltanex.notify.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.squareup.leakcanary.LeakCanary;

public class AppLifecycle implements AppLifecycles {
    @Override
    public void onCreate(@NonNull Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {//LeakCanary 的分析进程中不做初始化
            return;
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context context) {

    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    @Override
    public void onPostCreate(Application application) {
        // Calls the interface's default onPostCreate so its behavior is kept.
        AppLifecycles.super.onPostCreate(application);
    }
}
