package com.eltanex.register.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.a.f;
import com.jess.arms.base.a.g;
import com.squareup.leakcanary.LeakCanary;

/**
 * This is the lifecycle object that GlobalConfiguration.a adds to the list.
 */
public class AppLifecycle implements f {

    @Override
    public void c(Application application) {
        //调用接口的默认实现
        g.a(this, application);
    }

    @Override
    public void a(@NonNull Application application) {
        //LeakCanary 的分析进程中不做初始化
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // Any setup added to this method must go after this check, so the analyzer process
            // skips it.
            return;
        }

    }

    @Override
    public void a(@NonNull Context context) {

    }

    @Override
    public void b(@NonNull Application application) {

    }
}
