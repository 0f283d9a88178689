/*
 * Writes gson and application straight into a UserManageAddModel, so those fields need non-private
 * access here.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserManageAddModelInjector {
  public static void injectGson(UserManageAddModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(UserManageAddModel object, Application application) {
    object.application = application;
  }
}
