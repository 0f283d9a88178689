/*
 * Static setter placing the given LoadingHelper into UserEditPhoneActivity's loadingDialog field,
 * without any null check.
 */
package com.eltanex.mine.mvp.ui.activity;

import com.eltanex.res.dialog.LoadingHelper;

public final class UserEditPhoneInjector {

    public static void injectLoadingView(UserEditPhoneActivity target, LoadingHelper value) {
        target.loadingDialog = value;
    }
}
