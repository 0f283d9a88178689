/*
 * Writes the package-private gson and application fields of a BrowserModel that has already been
 * constructed, with one static setter per field.
 */
package com.eltanex.web.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class BrowserModelMembersInjector {

    public static void injectGson(BrowserModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(BrowserModel instance, Application application) {
        instance.application = application;
    }
}
