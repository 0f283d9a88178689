package com.eltanex.notify.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.a.f;
import com.jess.arms.base.a.g;
import com.squareup.leakcanary.LeakCanary;

public class AppLifecycle implements f {
    @Override
    public void a(@NonNull Application application) {
        // The early return ends the method in LeakCanary's analyzer process. Any setup added after
        // this check is skipped there.
        if (LeakCanary.isInAnalyzerProcess(application)) {//LeakCanary 的分析进程中不做初始化
            return;
        }
    }

    @Override
    public void a(@NonNull Context context) {

    }

    @Override
    public void b(@NonNull Application application) {
    }

    @Override
    public void c(Application application) {
        g.a(this, application);
    }
}
