/*
 * Applies two settings to every fragment reported by a FragmentManager that this callback is
 * registered with. Each fragment is marked as retained when it is created, and the shared status
 * bar helper is applied once its view exists.
 */
package com.eltanex.sdk.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.eltanex.sdk.utils.ui.FragmentStatusBarHelper;

public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        // A retained fragment keeps its instance when the host activity is recreated on a
        // configuration change.
        f.setRetainInstance(true);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        // Runs after every view creation, so the status bar is applied again when a retained
        // fragment builds a new view.
        FragmentStatusBarHelper.applyFragmentStatusBar(f);
    }
}
