/*
 * Assigns a Gson and an Application to UserSwitchRoomModeModel fields; calling either method again
 * simply replaces the earlier value.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class UserSwitchRoomModeModel_MembersInjector {
  public static void injectGson(UserSwitchRoomModeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(UserSwitchRoomModeModel instance, Application application) {
    instance.application = application;
  }
}
