/*
 * Writes gson and application straight into a UserManageUnregisterAddModel, so both fields need
 * non-private access from this class.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserManageUnregisterAddModelInjector {
  public static void injectGson(UserManageUnregisterAddModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(UserManageUnregisterAddModel object, Application application) {
    object.application = application;
  }
}
