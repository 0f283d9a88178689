package com.eltanex.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.n;
import com.jess.arms.b.a_2;
import com.jess.arms.base.a.f;
import com.jess.arms.integration.e;
import com.squareup.leakcanary.RefWatcher;

import java.util.List;

public final class GlobalConfiguration implements e {
    @Override
    public void a(Context context, List<f> list) {
        // Add AppLifeCycle Implements
        list.add(new AppLifecycle());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // Add Custom Application life callback
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // Add Custom Fragment life callback
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            // Looks up the RefWatcher under its class name, the same key AppLifecycle stores it
            // under, so both keys must stay identical.
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                //leakcanary内存泄露检查
                RefWatcher refWatcher = (RefWatcher) a_2.a(f.getActivity()).i().a(RefWatcher.class.getName());
                // While the stored value is RefWatcher.DISABLED, this watch call does nothing.
                refWatcher.watch(f);
            }
        });
    }

    /**
     * The builder is left unchanged.
     */
    @Override
    public void a(Context context, n.a_2 builder) {
        // Do nothing
    }
}
