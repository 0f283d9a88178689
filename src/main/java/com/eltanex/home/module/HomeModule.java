/*
 * Supplies the home screen's objects from a single HomeContractView passed in at construction. The
 * view is returned as is for the presenter. The same object is cast to BaseActivity for the pager
 * adapter's fragment manager and to Activity for the update manager, so it must be that kind of
 * activity. provideFragments builds a list of two fragments looked up through the router by path.
 */
package com.eltanex.home.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.jess.arms.base.BaseActivity;
import com.eltanex.home.mvp.contract.HomeContract;
import com.eltanex.home.mvp.model.HomeModel;
import com.eltanex.home.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.eltanex.sdk.utils.router.FragmentRouter;
import com.eltanex.sdk.utils.update.UpdateManager;

import java.util.ArrayList;

/**
 * ================================================
 * 提供数据
 */
public class HomeModule {
    private HomeContract.HomeContractView view;

    /**
     * 构建HomeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public HomeModule(HomeContract.HomeContractView view) {
        this.view = view;
    }

    HomeContract.HomeContractView provideView() {
        return this.view;
    }

    ArrayList<Fragment> provideFragments() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // This list order, key fragment at index 0 and mine fragment at index 1, is the order the
        // pager adapter receives.
        fragmentList.add((Fragment) FragmentRouter.builder().enabled(true).navigate("/key/KeyFragment").navigation());
        fragmentList.add((Fragment) FragmentRouter.builder().enabled(true).navigate("/mine/MineFragment").navigation());
        return fragmentList;
    }

    HomeFragmentPagerAdapter providePagerAdapter(ArrayList<Fragment> fragments) {
        return new HomeFragmentPagerAdapter(((BaseActivity) view).getSupportFragmentManager(), fragments);
    }

    UpdateManager provideActivityHelper() {
        return new UpdateManager((Activity) view);
    }

    HomeContract.HomeContractModel provideModel(HomeModel model) {
        return model;
    }

}
