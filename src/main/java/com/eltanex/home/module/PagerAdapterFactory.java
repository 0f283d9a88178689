/*
 * Factory that builds the HomeFragmentPagerAdapter. Each get fetches the fragment list from its
 * provider and hands it to HomeModule.providePagerAdapter, throwing if the result is null. Because
 * the list comes from a provider, the component's DoubleCheck wrapper decides whether repeated
 * adapters reuse one list.
 */
package com.eltanex.home.module;

import android.support.v4.app.Fragment;

import com.eltanex.home.mvp.ui.adapter.HomeFragmentPagerAdapter;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PagerAdapterFactory implements Factory<HomeFragmentPagerAdapter> {
  private final HomeModule module;

  private final Provider<ArrayList<Fragment>> fragmentsProvider;

  public PagerAdapterFactory(HomeModule module,
      Provider<ArrayList<Fragment>> fragmentsProvider) {
    this.module = module;
    this.fragmentsProvider = fragmentsProvider;
  }

  @Override
  public HomeFragmentPagerAdapter get() {
    return providePagerAdapter();
  }

  public HomeFragmentPagerAdapter providePagerAdapter() {
    return Preconditions.checkNotNull(
        module.providePagerAdapter(fragmentsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PagerAdapterFactory create(HomeModule module,
      Provider<ArrayList<Fragment>> fragmentsProvider) {
    return new PagerAdapterFactory(module, fragmentsProvider);
  }
}
