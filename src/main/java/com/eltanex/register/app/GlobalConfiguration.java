package com.eltanex.register.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.n;
import com.jess.arms.base.a.f;
import com.jess.arms.integration.e;

import java.util.List;

/**
 * Only a contributes anything. The other hooks leave the lists they receive unchanged.
 */
public final class GlobalConfiguration implements e {
    @Override
    public void a(Context context, List<f> lifecycles) {
        // Each time a runs, another new AppLifecycle instance is added.
        lifecycles.add(new AppLifecycle());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void a(Context context, n.a_2 builder) {

    }
}
