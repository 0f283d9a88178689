/*
 * Assigns the package-private gson and application fields of a NotifyModel, storing each value as
 * given.
 */
package com.eltanex.notify.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class NotifyModelInjector {
    public static void injectGson(NotifyModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(NotifyModel instance, Application application) {
        instance.application = application;
    }

}
