/*
 * Assigns gson and application directly on a UserManageListModel, so both fields must stay
 * non-private for this class.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserManageListModelInjector {
  public static void injectGson(UserManageListModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(UserManageListModel object, Application application) {
    object.application = application;
  }
}
