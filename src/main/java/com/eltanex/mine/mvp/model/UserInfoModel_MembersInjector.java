/*
 * Fills in UserInfoModel's gson and application fields from outside the class, which requires
 * those fields to be non-private.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserInfoModel_MembersInjector {
  public static void injectGson(UserInfoModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(UserInfoModel instance, Application application) {
    instance.application = application;
  }
}
