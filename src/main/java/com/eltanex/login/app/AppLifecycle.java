package com.eltanex.login.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.squareup.leakcanary.LeakCanary;

/**
 * Application hooks for the login module, registered through GlobalConfiguration.
 */
public class AppLifecycle implements AppLifecycles {


    @Override
    public void onCreate(@NonNull Application application) {
        // Any setup added to this method must go after this check. The early return skips it in
        // the LeakCanary analysis process.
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
    public void attachBaseContext(@NonNull Context context) {
    }

    @Override
    public void onPostCreate(Application application) {
        AppLifecycles.super.onPostCreate(application);
    }

}
