/*
 * Assigns the package-private gson and application fields of a NotifyListModel. The factory calls
 * both setters right after construction, and each stores its value as given.
 */
package com.eltanex.notify.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * ================================================
 * 消息中心
 * ================================================
 */
public final class NotifyListModelInjector {
    public static void injectGson(NotifyListModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(NotifyListModel instance, Application application) {
        instance.application = application;
    }

}
