// Small replacement of MVPArms' AppManager (not served), written from this project's callers.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tracks the app's activities through ActivityLifecycleCallbacks (registered by BaseApplication via
 * {@link #init}): the list of living activities in creation order, and the current one (the last
 * resumed, until it stops or is destroyed). Safe to read from any thread.
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivityList = new ArrayList<>();
    private Application mApplication;
    private Activity mCurrentActivity;

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (mActivityList) {
                if (!mActivityList.contains(activity)) {
                    mActivityList.add(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (mActivityList) {
                mCurrentActivity = activity;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (mActivityList) {
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (mActivityList) {
                mActivityList.remove(activity);
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        }
    };

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * Starts tracking the application's activities (once per application).
     */
    public AppManager init(Application application) {
        synchronized (mActivityList) {
            if (mApplication != application) {
                if (mApplication != null) {
                    mApplication.unregisterActivityLifecycleCallbacks(mCallbacks);
                }
                mActivityList.clear();
                mCurrentActivity = null;
                mApplication = application;
                application.registerActivityLifecycleCallbacks(mCallbacks);
            }
        }
        return this;
    }

    /**
     * The activity in front: the last resumed one that has not stopped since.
     */
    @Nullable
    public Activity getCurrentActivity() {
        synchronized (mActivityList) {
            return mCurrentActivity;
        }
    }

    /**
     * The most recently created activity that is still alive and not finishing.
     */
    @Nullable
    public Activity getTopActivity() {
        synchronized (mActivityList) {
            // Finishing activities are skipped here; the library's getTopActivity returns the last
            // list entry as it is.
            for (int i = mActivityList.size() - 1; i >= 0; i--) {
                Activity activity = mActivityList.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            return null;
        }
    }

    public List<Activity> getActivityList() {
        synchronized (mActivityList) {
            return new ArrayList<>(mActivityList);
        }
    }

    /**
     * Starts an activity from the current (or top) activity, or from the application in a new task
     * when no activity is alive.
     */
    public void startActivity(Intent intent) {
        // The library's startActivity starts from the top activity, not the current one.
        Activity from = getCurrentActivity();
        if (from == null) {
            from = getTopActivity();
        }
        if (from != null) {
            from.startActivity(intent);
        } else if (mApplication != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        } else {
            throw new IllegalStateException("AppManager is not initialised and no activity is alive");
        }
    }

    /**
     * Finishes every tracked activity whose class name is not one of excludeActivityName.
     */
    public void killAll(String... excludeActivityName) {
        List<String> excluded = Arrays.asList(excludeActivityName == null ? new String[0] : excludeActivityName);
        for (Activity activity : getActivityList()) {
            if (!excluded.contains(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }

    /**
     * Leaves the app by finishing every activity. The process is not killed, so a JVM host
     * (Robolectric) keeps running.
     */
    public void appExit() {
        // The library's appExit also kills the process and calls System.exit.
        killAll();
    }
}
