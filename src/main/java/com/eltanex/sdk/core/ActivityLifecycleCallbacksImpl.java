/*
 * Application-wide lifecycle listener that applies the activity bars once per activity instance.
 * The applied set is weakly keyed, so collected activities drop out even if onActivityDestroyed is
 * missed, and each destroyed activity is removed explicitly.
 */
package com.eltanex.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.eltanex.sdk.utils.ui.ActivityBarHelper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Applies the Router's status-bar and toolbar options to each activity once, on its first
 * onStart: by then BaseActivity has set the content view, so the toolbar can be found.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    /**
     * A set view over a WeakHashMap: membership marks an instance whose bars are already applied,
     * without keeping that instance alive.
     */
    private final Set<Activity> applied = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // add returns true only the first time, so later onStart calls, such as on return from the
        // background, skip the helper. A recreated activity is a new instance and gets its bars
        // again.
        if (applied.add(activity)) {
            ActivityBarHelper.applyActivityBars(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        applied.remove(activity);
    }
}
