/*
 * Assigns the package-private gson and application fields of a NotifyDetailsModel. The factory
 * calls both setters right after construction, and each stores its value without any check.
 */
package com.eltanex.notify.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * ================================================
 * 通知详情
 * ================================================
 */
public final class NotifyDetailsModelInjector {
    public static void injectGson(NotifyDetailsModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectApplication(NotifyDetailsModel instance, Application application) {
        instance.application = application;
    }

}
