/*
 * Registers this app's hooks with the framework's configuration module: the AppLifecycle delegate,
 * an activity callback, and a fragment callback that hands each destroyed fragment to the leak
 * watcher. The fragment callback relies on AppLifecycle.onCreate having already stored a
 * RefWatcher in the app component extras under the class-name key. If no entry is stored, get
 * returns null and watch would throw. applyOptions leaves the global config builder unchanged.
 */
package com.eltanex.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.leakcanary.RefWatcher;

import java.util.List;

public final class GlobalConfiguration implements ConfigModule {
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> list) {
        // Add AppLifeCycle Implements
        list.add(new AppLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // Add Custom Application life callback
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // Add Custom Fragment life callback
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                //leakcanary内存泄露检查
                RefWatcher refWatcher = (RefWatcher) ArmsUtils.obtainAppComponentFromContext(f.getActivity()).extras().get(RefWatcher.class.getName());
                // Hands over every destroyed fragment to whichever watcher is stored, so enabling
                // leak checks only needs a different extras value in AppLifecycle.
                refWatcher.watch(f);
            }
        });
    }

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Do nothing
    }
}
