/*
 * Writes DeviceListModel's package-private gson and application fields directly, and each call
 * replaces the previous value.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class DeviceListModel_MembersInjector {
    public DeviceListModel_MembersInjector() {
    }

    public static void injectGson(DeviceListModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(DeviceListModel instance, Application application) {
        instance.application = application;
    }

}
