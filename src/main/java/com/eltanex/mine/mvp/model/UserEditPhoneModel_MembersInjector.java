/*
 * Assigns Gson and Application to a UserEditPhoneModel's fields with no null check, storing any
 * null as given.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserEditPhoneModel_MembersInjector {
  public static void injectGson(UserEditPhoneModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(UserEditPhoneModel instance, Application application) {
    instance.application = application;
  }
}
