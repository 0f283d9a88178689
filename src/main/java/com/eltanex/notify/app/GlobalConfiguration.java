package com.eltanex.notify.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.n;
import com.jess.arms.base.a.f;
import com.jess.arms.integration.e;

import java.util.List;

/**
 * @Description 全局配置
 */
public final class GlobalConfiguration implements e {

    @Override
    public void a(Context context, n.a_2 builder) {
    }

    /**
     * Registering AppLifecycle here is the only hook this module uses. The builder and the other
     * lifecycle lists are left untouched.
     */
    @Override
    public void a(Context context, List<f> lifecycles) {
        lifecycles.add(new AppLifecycle());//向 Application 的生命周期中添加一个代理，作用和 Application 的生命周期相同
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }
}
