/*
 * Holds the phone-code screen's view and hands out three things: the view itself, a LoadingHelper
 * built on it, and the model. The three PhoneCodeVerifyModule_*Factory classes each call one of
 * these methods.
 */
package com.eltanex.register.di.module;

import android.app.Activity;

import com.eltanex.register.mvp.contract.PhoneCodeVerifyContract;
import com.eltanex.register.mvp.model.PhoneCodeVerifyModel;
import com.eltanex.res.dialog.LoadingHelper;

public class PhoneCodeVerifyModule {
    private PhoneCodeVerifyContract.View view;

    /**
     * 构建PhoneCodeVerifyModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public PhoneCodeVerifyModule(PhoneCodeVerifyContract.View view) {
        this.view = view;
    }

    PhoneCodeVerifyContract.View getView() {
        return this.view;
    }

    LoadingHelper provideRxErrorHandler() {
        // The view must be an Activity, or this cast throws ClassCastException. A new
        // LoadingHelper is made per call.
        return new LoadingHelper((Activity) view);
    }


    PhoneCodeVerifyContract.Model provideModel(PhoneCodeVerifyModel model) {
        // Passes the given model through unchanged, typed as the contract interface.
        return model;
    }
}
