/*
 * Feeds a ViewPager from a caller-supplied fragment list, reporting the list size as the page
 * count and returning the fragment stored at each position.
 */
package com.eltanex.home.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 绑定主页面ViewPager
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    //放置Fragment的集合
    private List<Fragment> fragments;

    /**
     * The list is kept by reference here, so later changes to it change what the pager shows.
     */
    public HomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
