/*
 * Sets the two package-private fields of PasswordSetModel, which is why it must stay in the same
 * package.
 */
package com.eltanex.register.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class PasswordSetModel_MembersInjector {

    public static void injectGson(PasswordSetModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(PasswordSetModel instance, Application application) {
        instance.application = application;
    }
}
