/*
 * Writes injected values straight into HomeModel's fields, which must stay visible within the
 * package for these setters to compile.
 */
package com.eltanex.home.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class HomeModel_MembersInjector {

  public static void setGson(HomeModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setApplication(HomeModel instance, Application application) {
    instance.application = application;
  }
}
