/*
 * Writes gson and application straight into a UserManageModel, so both fields need non-private
 * access.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserManageModelInjector {
  public static void injectGson(UserManageModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(UserManageModel object, Application application) {
    object.application = application;
  }
}
