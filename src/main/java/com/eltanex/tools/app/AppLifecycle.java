/*
 * Application-wide lifecycle hooks plugged into the arms framework. Only onCreate has logic, and
 * onPostCreate defers to the interface's default behaviour.
 */
package com.eltanex.tools.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.squareup.leakcanary.LeakCanary;

public class AppLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {
        // LeakCanary runs its heap analysis in a separate process that also creates the
        // Application. Returning here keeps any setup added below out of that process.
        if (LeakCanary.isInAnalyzerProcess(application)) {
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
