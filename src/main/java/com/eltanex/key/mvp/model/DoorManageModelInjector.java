/*
 * Writes gson and application directly into a DoorManageModel, so these fields cannot be made
 * private.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class DoorManageModelInjector {
  public static void injectGson(DoorManageModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(DoorManageModel object, Application application) {
    object.application = application;
  }
}
