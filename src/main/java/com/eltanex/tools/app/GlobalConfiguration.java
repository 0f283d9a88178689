/*
 * Supplies the arms framework's configuration hooks, and only one of them does anything. The
 * global module builder and the activity and fragment callback lists are left untouched. The one
 * active hook registers AppLifecycle so it receives application lifecycle events.
 */
package com.eltanex.tools.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

public final class GlobalConfiguration implements ConfigModule {


    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {


    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // The framework passes this list in, and this is the only place in these files that
        // registers AppLifecycle. Removing the line disconnects its onCreate check.
        lifecycles.add(new AppLifecycle());

    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
