/*
 * Pads the fragment's fake_status_bar placeholder by the system status bar height, but only when
 * the FragmentRouter in its arguments is enabled. getView() and getActivity() are dereferenced
 * directly, so it must run after the fragment's view exists and while the fragment is attached.
 */
package com.eltanex.sdk.utils.ui;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;

import com.eltanex.res.R;
import com.eltanex.sdk.utils.router.FragmentRouter;

/**
 * 类描述：启动fragment时，根据设置，设置状态栏高度
 */

public class FragmentStatusBarHelper {

    public static void applyFragmentStatusBar(Fragment fragment) {
        if (fragment.getArguments() == null) {
            return;
        }
        // As with activities, the key is the router's simple class name.
        FragmentRouter fragmentRouter = fragment.getArguments().getParcelable(FragmentRouter.class.getSimpleName());
        if (fragmentRouter == null || !fragmentRouter.isEnabled()) {
            return;
        }
        View fakeStatusBar = fragment.getView().findViewById(R.id.fake_status_bar);
        if (null == fakeStatusBar) {
            return;
        }
        int resId = fragment.getActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = fragment.getActivity().getResources().getDimensionPixelSize(resId);
        // Only API 19 and above get the padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && null != fakeStatusBar) {
            fakeStatusBar.setPadding(0, statusBarHeight, 0, 0);
        }
    }
}
