/*
 * Fills a HardwareUpgradingModel's gson and application fields by plain assignment, so those
 * fields cannot be private to that class.
 */
package com.eltanex.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class HardwareUpgradingModel_MembersInjector {
  public static void injectGson(HardwareUpgradingModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(HardwareUpgradingModel instance, Application application) {
    instance.application = application;
  }
}
