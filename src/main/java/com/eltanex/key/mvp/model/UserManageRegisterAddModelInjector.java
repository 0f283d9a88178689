/*
 * Assigns gson and application directly on a UserManageRegisterAddModel, so those fields have to
 * stay non-private for this class.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserManageRegisterAddModelInjector {
  public static void injectGson(UserManageRegisterAddModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(UserManageRegisterAddModel object,
      Application application) {
    object.application = application;
  }
}
