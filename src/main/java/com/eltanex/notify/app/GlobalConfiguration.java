/*
 * Serves as the ConfigModule that ArmsMVP reads while setting up the app. It leaves global
 * options, activity callbacks and fragment callbacks untouched, and adds exactly one AppLifecycle
 * to the application lifecycle list.
 */
package com.eltanex.notify.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

/**
 * @Description 全局配置
 */
public final class GlobalConfiguration implements ConfigModule {

    /**
     * No options are set here, so the builder's defaults stay in force.
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycle());//向 Application 的生命周期中添加一个代理，作用和 Application 的生命周期相同
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }
}
