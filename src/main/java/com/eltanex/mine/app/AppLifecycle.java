package com.eltanex.mine.app;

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
    public void onTerminate(@NonNull Application application) {

    }

    /**
     * Returns early inside LeakCanary's analyzer process. Initialization added to this method must
     * come after the check, or it will also run in that process.
     */
    @Override
    public void onCreate(@NonNull Application application) {
        //内存泄漏检测
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

    }

    @Override
    public void onPostCreate(Application application) {
        AppLifecycles.super.onPostCreate(application);
    }
}
