/*
 * Sets HomeActivity's pager adapter and update manager from injected values. Both fields must stay
 * package-visible, and the activity reads them in initData, onResume and checkVersionSuccess.
 */
package com.eltanex.home.mvp.ui.activity;

import com.eltanex.home.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.eltanex.sdk.utils.update.UpdateManager;

public final class HomeActivity_MembersInjector {

  public static void setPagerAdapter(HomeActivity instance, HomeFragmentPagerAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }

  public static void setUpdateManager(HomeActivity instance, UpdateManager updateManager) {
    instance.updateManager = updateManager;
  }
}
