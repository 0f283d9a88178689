/*
 * Hooks the app's lifecycle callbacks. onPostCreate defers to the interface default, and onCreate
 * returns early inside the LeakCanary analyzer process and otherwise does nothing.
 * attachBaseContext and onTerminate are empty.
 */
package com.eltanex.register.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.squareup.leakcanary.LeakCanary;

/**
 * This is the lifecycle object that GlobalConfiguration.injectAppLifecycle adds to the list.
 */
public class AppLifecycle implements AppLifecycles {

    @Override
    public void onPostCreate(Application application) {
        //调用接口的默认实现
        AppLifecycles.super.onPostCreate(application);
    }

    @Override
    public void onCreate(@NonNull Application application) {
        //LeakCanary 的分析进程中不做初始化
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // Any setup added to onCreate belongs after this check, so that it runs only in the
            // app's own process.
            return;
        }

    }

    @Override
    public void attachBaseContext(@NonNull Context context) {

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
