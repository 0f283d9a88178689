/*
 * Stores gson and application directly on a DoorOpenRecordModel, so those fields need non-private
 * access for this class.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class DoorOpenRecordModelInjector {
  public static void injectGson(DoorOpenRecordModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(DoorOpenRecordModel object, Application application) {
    object.application = application;
  }
}
