/*
 * Static setters through which the Dagger component writes LoginBindActivity's three @Inject
 * fields. The fields have package access, so the setters must sit in the same package.
 */
package com.eltanex.login.mvp.ui.activity;

import com.jess.arms.integration.AppManager;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;

public final class LoginBindActivityInjector {
    public static void setSelectionHelper(LoginBindActivity instance, PickerHelper selectionHelper) {
        instance.selectionHelper = selectionHelper;
    }

    public static void setLoadingDialog(LoginBindActivity instance, LoadingHelper loadingDialog) {
        instance.loadingDialog = loadingDialog;
    }

    public static void setAppManager(LoginBindActivity instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
