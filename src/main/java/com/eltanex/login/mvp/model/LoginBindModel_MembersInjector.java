/*
 * Writes a LoginBindModel's package-private gson and application fields directly, which works only
 * because it shares the model's package.
 */
package com.eltanex.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class LoginBindModel_MembersInjector {
  public static void injectGson(LoginBindModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(LoginBindModel instance, Application application) {
    instance.application = application;
  }
}
