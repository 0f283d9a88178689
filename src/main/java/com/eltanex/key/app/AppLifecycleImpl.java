package com.eltanex.key.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.a.f;
import com.jess.arms.base.a.g;
import com.squareup.leakcanary.LeakCanary;

public class AppLifecycleImpl implements f {

    @Override
    public void a(@NonNull Context base) {
    }

    @Override
    public void a(@NonNull Application application) {
        // LeakCanary 的分析进程中不做任何初始化
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // Any initialisation added to this method must go below this check, so the LeakCanary
            // process skips it.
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
}
