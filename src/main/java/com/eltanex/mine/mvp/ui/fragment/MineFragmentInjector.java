/*
 * Lets code outside the fragment write an AppManager into MineFragment's package-visible
 * armsDelegate field.
 */
package com.eltanex.mine.mvp.ui.fragment;

import com.jess.arms.integration.AppManager;

/**
 * @see MineFragment
 */
public final class MineFragmentInjector {
    public static void setArmsDelegate(MineFragment instance, AppManager delegate) {
        instance.armsDelegate = delegate;
    }
}
