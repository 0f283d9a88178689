/*
 * Static setter that stores the given UpdateManager into the activity's updater field, unchecked.
 */
package com.eltanex.mine.mvp.ui.activity;

import com.eltanex.sdk.utils.update.UpdateManager;

public final class AboutActivityInjector {

    public static void injectTextHelper(AboutActivity target, UpdateManager value) {
        target.updater = value;
    }
}
