/*
 * Application lifecycle hook that GlobalConfiguration registers with the framework; the callbacks
 * do no work beyond an early exit in the leak analyzer process and a pass-through to the interface
 * default in onPostCreate.
 */
package com.eltanex.key.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.squareup.leakcanary.LeakCanary;

public class AppLifecycleImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // LeakCanary 的分析进程中不做任何初始化
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // Any initialization added to this method belongs below this check, so it never runs
            // in LeakCanary's separate heap analysis process.
            return;
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    @Override
    public void onPostCreate(Application application) {
        AppLifecycles.super.onPostCreate(application);
    }
}
