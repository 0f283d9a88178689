/*
 * Static setters that each write one collaborator straight into a package-private field of
 * UserEditNameActivity: the loading dialog, the options picker and the verify-code helper. Nothing
 * is checked, so a null argument simply clears that field.
 */
package com.eltanex.mine.mvp.ui.activity;

import com.eltanex.mine.app.verify.VerifyCodeHelper;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.picker.PickerHelper;

public final class UserEditNameActivityInjector {

    public static void injectLoadingView(UserEditNameActivity target, LoadingHelper value) {
        target.loadingDialog = value;
    }

    //================以下为注入optionsPicker================
    public static void injectHelper(UserEditNameActivity target, PickerHelper value) {
        target.optionsPicker = value;
    }

    //================以下为注入verifyCodeDialog================
    public static void injectVerifyCodeHelper(UserEditNameActivity target, VerifyCodeHelper value) {
        target.verifyCodeDialog = value;
    }
}
