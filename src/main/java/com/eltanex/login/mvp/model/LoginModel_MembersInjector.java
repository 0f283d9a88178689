/*
 * Assigns a LoginModel's package-private gson and application fields directly, so it must sit in
 * the model's package.
 */
package com.eltanex.login.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class LoginModel_MembersInjector {
  public static void injectGson(LoginModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(LoginModel instance, Application application) {
    instance.application = application;
  }
}
