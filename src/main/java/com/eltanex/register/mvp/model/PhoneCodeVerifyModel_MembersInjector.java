/*
 * Sets the two package-private fields of PhoneCodeVerifyModel, so it has to live in that class's
 * package.
 */
package com.eltanex.register.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class PhoneCodeVerifyModel_MembersInjector {

    public static void injectGson(PhoneCodeVerifyModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(PhoneCodeVerifyModel instance, Application application) {
        instance.application = application;
    }
}
