/*
 * Writes gson and application straight into a DynamicPasswordModel, so those fields must stay
 * non-private for this class.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class DynamicPasswordModelInjector {
  public static void injectGson(DynamicPasswordModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(DynamicPasswordModel object, Application application) {
    object.application = application;
  }
}
