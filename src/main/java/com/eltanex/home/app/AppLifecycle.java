/*
 * Application-level lifecycle hooks for the framework. onCreate returns early in LeakCanary's
 * heap-analysis process. onTerminate and attachBaseContext are empty, and onPostCreate defers to
 * the interface default.
 */
package com.eltanex.home.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.squareup.leakcanary.LeakCanary;

/**
 * ================================================
 * 展示 {@link AppLifecycles} 的用法
 */
public class AppLifecycle implements AppLifecycles {

    @Override
    public void onCreate(@NonNull Application application) {
        // LeakCanary 分析进程中不做初始化
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // Any initialization added to onCreate belongs after this return, so that it is
            // skipped in the analyzer process.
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

    @Override
    public void attachBaseContext(@NonNull Context context) {
    }

}
