/*
 * Sets gson and application directly on a SelectKeysModel, so those fields cannot be private to
 * it.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class SelectKeysModelInjector {
  public static void injectGson(SelectKeysModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(SelectKeysModel object, Application application) {
    object.application = application;
  }
}
