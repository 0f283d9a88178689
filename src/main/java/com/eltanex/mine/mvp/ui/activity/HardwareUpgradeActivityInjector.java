/*
 * Static setter placing the given LoadingHelper into HardwareUpgradeActivity's loadingDialog
 * field; null passes through unchecked.
 */
package com.eltanex.mine.mvp.ui.activity;

import com.eltanex.res.dialog.LoadingHelper;

public final class HardwareUpgradeActivityInjector {

    public static void injectLoadingView(HardwareUpgradeActivity target, LoadingHelper value) {
        target.loadingDialog = value;
    }

}
