/*
 * Lets outside code assign the LoadingHelper used by PhoneCodeVerifyActivity's showLoading and
 * hideLoading.
 */
package com.eltanex.register.mvp.ui.activity;

import com.eltanex.res.dialog.LoadingHelper;

public final class PhoneCodeVerifyActivityLoaderSetter {

    public static void setLoader(PhoneCodeVerifyActivity target, LoadingHelper loadingHelper) {
        target.loader = loadingHelper;
    }
}
