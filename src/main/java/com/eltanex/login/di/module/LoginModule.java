package com.eltanex.login.di.module;

import android.app.Activity;

import com.eltanex.login.mvp.contract.LoginContract;
import com.eltanex.login.mvp.model.LoginModel;
import com.eltanex.res.dialog.LoadingHelper;

public class LoginModule {
    private LoginContract.View view;

    /**
     * 构建LoginModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    LoginContract.View getView() {
        return this.view;
    }


    LoadingHelper provideResourcePicker() {
        // The view must be an Activity. Any other View implementation makes this cast throw
        // ClassCastException.
        return new LoadingHelper((Activity) view);
    }

    LoginContract.Model provideModel(LoginModel model) {
        return model;
    }

}
