/*
 * Assigns gson and application directly on a DoorFingerprintManageModel, so those fields must stay
 * non-private for this class.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class DoorFingerprintManageModelInjector {
  public static void injectGson(DoorFingerprintManageModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(DoorFingerprintManageModel object, Application application) {
    object.application = application;
  }
}
