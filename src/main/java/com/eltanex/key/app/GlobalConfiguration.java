package com.eltanex.key.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.n;
import com.jess.arms.base.a.f;
import com.jess.arms.integration.e;

import java.util.List;

/**
 * module切换框架设置的全局配置信息
 */
public final class GlobalConfiguration implements e {

    @Override
    public void a(Context context, n.a_2 builder) {
    }

    /**
     * Registers AppLifecycleImpl so its application callbacks run for this module; none of the
     * other hooks register anything.
     */
    @Override
    public void a(Context context, List<f> lifecycles) {
        lifecycles.add(new AppLifecycleImpl());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
