/*
 * Framework configuration module that contributes this module's settings at startup. Of its four
 * hooks, only injectAppLifecycle adds anything: it registers one AppLifecycle so its callbacks run
 * with the application's. The option builder and the activity and fragment lifecycle lists are
 * left untouched.
 */
package com.eltanex.home.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

/**
 * ================================================
 * 使用 {@link GlobalConfiguration} 给框架配置一些配置参数
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // Appends rather than replaces, so entries from other configuration modules stay in the
        // list.
        lifecycles.add(new AppLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }

}
