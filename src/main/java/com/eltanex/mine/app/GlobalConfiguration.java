package com.eltanex.mine.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.n;
import com.jess.arms.base.a.f;
import com.jess.arms.integration.e;

import java.util.List;

/**
 * Only the second a(...) contributes anything, by appending one AppLifecycle. The other three
 * hooks leave their builder and lists untouched.
 */
public final class GlobalConfiguration implements e {


    @Override
    public void a(Context context, n.a_2 builder) {

    }

    @Override
    public void a(Context context, List<f> lifecycles) {
        //向框架中注册 Application 的生命周期回调
        lifecycles.add(new AppLifecycle());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

}
