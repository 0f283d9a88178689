/*
 * Sets AboutModel's package-private gson and application fields directly, which works because both
 * classes share a package.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class AboutModel_MembersInjector {
    public AboutModel_MembersInjector() {
    }

    public static void injectGson(AboutModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(AboutModel instance, Application application) {
        instance.application = application;
    }

}
