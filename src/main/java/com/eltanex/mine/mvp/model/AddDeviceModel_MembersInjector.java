/*
 * Writes AddDeviceModel's package-private gson and application fields directly, and each call
 * replaces the previous value.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class AddDeviceModel_MembersInjector {
    public AddDeviceModel_MembersInjector() {
    }

    public static void injectGson(AddDeviceModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(AddDeviceModel instance, Application application) {
        instance.application = application;
    }

}
