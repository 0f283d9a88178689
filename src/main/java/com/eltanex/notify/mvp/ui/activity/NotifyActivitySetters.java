/*
 * Static helpers that assign the three injected fields of a NotifyActivity directly; this works
 * only because those fields are package-private and this class is in the same package.
 */
package com.eltanex.notify.mvp.ui.activity;

import android.support.v4.app.Fragment;

import com.eltanex.res.view.tab.SlidingTabLayout;

import java.util.ArrayList;

public final class NotifyActivitySetters {

  public static void setTabItemAdapter(
      NotifyActivity target, SlidingTabLayout.TabItemAdatper tabItemAdapter) {
    target.tabItemAdapter = tabItemAdapter;
  }

  public static void setTitles(NotifyActivity target, ArrayList<String> titles) {
    target.titles = titles;
  }

  public static void setFragments(NotifyActivity target, ArrayList<Fragment> fragments) {
    target.fragments = fragments;
  }

}
