/*
 * Holds the password-set screen's view and hands out three things: the view itself, a
 * LoadingHelper built on it, and the model. The three PasswordSetModule_*Factory classes each call
 * one of these methods.
 */
package com.eltanex.register.di.module;

import android.app.Activity;

import com.eltanex.register.mvp.contract.PasswordSetContract;
import com.eltanex.register.mvp.model.PasswordSetModel;
import com.eltanex.res.dialog.LoadingHelper;

public class PasswordSetModule {
    private PasswordSetContract.View view;

    /**
     * 构建PasswordSetModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public PasswordSetModule(PasswordSetContract.View view) {
        this.view = view;
    }

    PasswordSetContract.View getView() {
        return this.view;
    }

    LoadingHelper provideRxErrorHandler() {
        // The view must be an Activity, or this cast throws ClassCastException. Each call builds a
        // new LoadingHelper.
        return new LoadingHelper((Activity) view);
    }


    PasswordSetContract.Model provideModel(PasswordSetModel model) {
        // Returns the model it is given, unchanged, typed as the contract interface.
        return model;
    }
}
