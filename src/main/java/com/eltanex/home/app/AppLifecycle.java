package com.eltanex.home.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.a.f;
import com.jess.arms.base.a.g;
import com.squareup.leakcanary.LeakCanary;

/**
 * ================================================
 * 展示 {@link f} 的用法
 */
public class AppLifecycle implements f {

    @Override
    public void a(@NonNull Application application) {
        // LeakCanary 分析进程中不做初始化
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // Initialisation added to this method belongs after this check, so that it is skipped
            // in the analyzer process.
            return;
        }
    }

    @Override
    public void b(@NonNull Application application) {
    }

    @Override
    public void c(Application application) {
        g.a(this, application);
    }

    @Override
    public void a(@NonNull Context context) {
    }

}
