/*
 * Sets UserEditNameModel's gson and application fields by direct assignment; each call overwrites
 * whatever value the field already held.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserEditNameModel_MembersInjector {
  public static void injectGson(UserEditNameModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(UserEditNameModel instance, Application application) {
    instance.application = application;
  }
}
