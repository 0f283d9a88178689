/*
 * Stores gson and application directly on a UserManageLiveRelationshipModel, so those fields must
 * remain non-private for this class to reach them.
 */
package com.eltanex.key.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserManageLiveRelationshipModelInjector {
  public static void injectGson(UserManageLiveRelationshipModel object, Gson gson) {
    object.gson = gson;
  }

  public static void injectApplication(UserManageLiveRelationshipModel object,
      Application application) {
    object.application = application;
  }
}
