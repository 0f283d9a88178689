/*
 * Sets gson and application straight on a DoorICCardManageModel, so both fields need to stay
 * reachable from this class.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class DoorICCardManageModelInjector {
  public static void injectGson(DoorICCardManageModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(DoorICCardManageModel object, Application application) {
    object.application = application;
  }
}
