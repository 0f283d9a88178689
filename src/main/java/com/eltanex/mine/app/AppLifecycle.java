package com.eltanex.mine.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jess.arms.base.a.f;
import com.jess.arms.base.a.g;
import com.squareup.leakcanary.LeakCanary;

public class AppLifecycle implements f {

    @Override
    public void a(@NonNull Context base) {


    }

    @Override
    public void b(@NonNull Application application) {

    }

    /**
     * Returns early inside LeakCanary's analyzer process. Initialization added to this method must
     * come after the check, or it will also run in that process.
     */
    @Override
    public void a(@NonNull Application application) {
        //内存泄漏检测
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

    }

    @Override
    public void c(Application application) {
        g.a(this, application);
    }
}
