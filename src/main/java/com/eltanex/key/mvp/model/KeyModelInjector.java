/*
 * Assigns gson and application directly on a KeyModel, so both fields need non-private access.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class KeyModelInjector {
  public static void injectGson(KeyModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(KeyModel object, Application application) {
    object.application = application;
  }
}
