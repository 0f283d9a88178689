/*
 * Hooks this module into the arms framework's configuration step. Of its four callbacks, only
 * injectAppLifecycle does anything: it appends an AppLifecycle so the framework runs it alongside
 * the Application, while framework options and the activity and fragment callback lists are left
 * as they arrive.
 */
package com.eltanex.login.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

public final class GlobalConfiguration implements ConfigModule {

    //使用 GlobalConfigModule 可以给框架配置一些配置参数
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }

    //使用 AppLifecycles 在 Application 的生命周期中增加一些操作
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // Appends rather than replaces, so lifecycles already added to the shared list by other
        // config modules stay in place.
        lifecycles.add(new AppLifecycle());
    }


    //在 Activity 的生命周期中增加一些操作
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
