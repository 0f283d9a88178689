package com.eltanex.login.di.module;

import android.app.Activity;

import com.eltanex.login.mvp.contract.LoginContract;
import com.eltanex.login.mvp.model.LoginModel;
import com.eltanex.res.dialog.LoadingHelper;

public class LoginModule {
    private LoginContract.View2 view;

    /**
     * 构建LoginModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public LoginModule(LoginContract.View2 view) {
        this.view = view;
    }

    LoginContract.View2 getView() {
        return this.view;
    }


    LoadingHelper provideResourcePicker() {
        // The view must be an Activity. Any other View2 implementation makes this cast throw
        // ClassCastException.
        return new LoadingHelper((Activity) view);
    }

    LoginContract.Model provideModel(LoginModel model) {
        return model;
    }

}
