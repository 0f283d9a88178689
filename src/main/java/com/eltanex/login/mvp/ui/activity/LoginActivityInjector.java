/*
 * Writes an injected LoadingHelper into the loadingDialog field of a given LoginActivity.
 */
package com.eltanex.login.mvp.ui.activity;

import com.eltanex.res.dialog.LoadingHelper;

public final class LoginActivityInjector {
    public static void setLoadingDialog(LoginActivity instance, LoadingHelper loadingDialog) {
        instance.loadingDialog = loadingDialog;
    }
}
