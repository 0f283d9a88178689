/*
 * Factory that yields the home screen's fragment list from HomeModule.provideFragments. Every get
 * builds a fresh list through the module and throws if the module returns null, so a single shared
 * list depends on the component's DoubleCheck wrapper.
 */
package com.eltanex.home.module;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentListFactory implements Factory<ArrayList<Fragment>> {
  private final HomeModule module;

  public FragmentListFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<Fragment> get() {
    return provideFragments();
  }

  public ArrayList<Fragment> provideFragments() {
    return Preconditions.checkNotNull(
        module.provideFragments(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentListFactory create(HomeModule module) {
    return new FragmentListFactory(module);
  }
}
