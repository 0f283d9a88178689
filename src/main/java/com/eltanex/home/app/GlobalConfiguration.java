package com.eltanex.home.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.n;
import com.jess.arms.base.a.f;
import com.jess.arms.integration.e;

import java.util.List;

/**
 * ================================================
 * 使用 {@link GlobalConfiguration} 给框架配置一些配置参数
 */
public final class GlobalConfiguration implements e {

    @Override
    public void a(Context context, n.a_2 builder) {

    }

    @Override
    public void a(Context context, List<f> lifecycles) {
        // Registers AppLifecycle so its callbacks run with the application lifecycle. The other
        // hooks leave their lists unchanged.
        lifecycles.add(new AppLifecycle());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

}
