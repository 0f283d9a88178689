package com.eltanex.tools.app;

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
    public void a(@NonNull Application application) {
        // LeakCanary runs its heap analysis in a separate process; setup placed below this check
        // is skipped there.
        if (LeakCanary.isInAnalyzerProcess(application)) {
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
