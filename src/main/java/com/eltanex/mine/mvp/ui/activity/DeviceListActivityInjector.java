/*
 * Static setter placing the given LoadingHelper into DeviceListActivity's loader field; null
 * passes straight through.
 */
package com.eltanex.mine.mvp.ui.activity;

import com.eltanex.res.dialog.LoadingHelper;

public final class DeviceListActivityInjector {

    public static void injectLoadingView(DeviceListActivity target, LoadingHelper value) {
        target.loader = value;
    }
}
