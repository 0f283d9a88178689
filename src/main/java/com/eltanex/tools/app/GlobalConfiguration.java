package com.eltanex.tools.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.n;
import com.jess.arms.base.a.f;
import com.jess.arms.integration.e;

import java.util.List;

/**
 * Registers only AppLifecycle; the other configuration hooks leave their lists unchanged.
 */
public final class GlobalConfiguration implements e {


    @Override
    public void a(Context context, n.a_2 builder) {


    }

    @Override
    public void a(Context context, List<f> lifecycles) {
        // Added here so the application lifecycle callbacks in AppLifecycle are invoked.
        lifecycles.add(new AppLifecycle());

    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
