/*
 * Lets outside code assign the LoadingHelper stored in a PasswordSetActivity's loadingDialog
 * field.
 */
package com.eltanex.register.mvp.ui.activity;

import com.eltanex.res.dialog.LoadingHelper;

public final class PasswordSetActivityLoaderSetter {

    public static void setLoader(PasswordSetActivity target, LoadingHelper loadingHelper) {
        target.loadingDialog = loadingHelper;
    }
}
