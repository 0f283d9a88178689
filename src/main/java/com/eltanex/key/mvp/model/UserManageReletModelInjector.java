/*
 * Sets gson and application directly on a UserManageReletModel, so those fields must stay
 * non-private for this class.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserManageReletModelInjector {
  public static void injectGson(UserManageReletModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(UserManageReletModel object, Application application) {
    object.application = application;
  }
}
