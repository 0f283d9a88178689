/*
 * Hosts the home screen. It has the home component inject its fields, builds a two-item bottom tab
 * bar linked to a pager, and serves as the presenter's view. A successful version check is passed
 * to the injected update manager. The back key needs two presses within 2000 ms before the
 * presenter's exitApp is called.
 */
package com.eltanex.home.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.home.R;
import com.eltanex.home.R2;
import com.eltanex.home.app.utils.NormalTabItem;
import com.eltanex.home.component.HomeComponentImpl;
import com.eltanex.home.module.HomeModule;
import com.eltanex.home.mvp.contract.HomeContract.HomeContractView;
import com.eltanex.home.mvp.presenter.HomePresenter;
import com.eltanex.home.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.eltanex.res.view.tab.NoTouchViewPager;
import com.eltanex.sdk.utils.update.UpdateManager;
import com.eltanex.service.home.entity.VersionBean;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

@Route(path = "/home/HomeActivity")
public class HomeActivity extends BaseActivity<HomePresenter> implements HomeContractView {
    @BindView(R2.id.tab)
    PageNavigationView mTab;
    @BindView(R2.id.viewPager)
    NoTouchViewPager mViewPager;

    HomeFragmentPagerAdapter pagerAdapter;
    UpdateManager updateManager;

    private NavigationController tabNavigation;

    /**
     * pagerAdapter and updateManager are read later by initData, onResume and checkVersionSuccess,
     * so this injection must have set them by then.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        HomeComponentImpl.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.home_activity_home;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The two items are added in order, so keep them matching the adapter's pages when
        // changing either one.
        tabNavigation = mTab.custom()
                .addItem(createTabItem(R.drawable.home_tab_keys_unchecked, R.drawable.home_tab_keys_checked, "钥匙"))
                .addItem(createTabItem(R.drawable.home_tab_my_unchecked, R.drawable.home_tab_my_checked, "我的"))
                .build();
        mViewPager.setAdapter(pagerAdapter);
        tabNavigation.setupWithViewPager(mViewPager);
    }


    private BaseTabItem createTabItem(int defaultDrawable, int checkedDrawable, String title) {
        NormalTabItem tabItem = new NormalTabItem(this);
        tabItem.setup(defaultDrawable, checkedDrawable, title);
        return tabItem;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, so updateManager must
        // already be injected.
        updateManager.resumeAfterSettings();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(Bundle title) {
        // Delegates the Bundle variant to the IView default, unlike the no-argument loading
        // methods here, which do nothing.
        HomeContractView.super.showLoading(title);
    }

    @Override
    public void hideLoading() {

    }

    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }

    /**
     * 连续2次返回按钮,退出application
     **/
    protected long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // lastBackPressTime starts at 0, so the first press shows the hint. For example, a
            // press at 10,000 ms stores 10,000. A press at 11,500 is only 1,500 ms later, not over
            // 2000, so it exits. A press at 12,500 would show the hint again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showMessage("再按一次，暂别示例应用");
                lastBackPressTime = System.currentTimeMillis();
                // Returns false without calling super, so this press does not reach the default
                // back handling here.
                return false;
            } else {
                mPresenter.exitApp();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkVersionSuccess(VersionBean versionBean) {
        updateManager.showUpdate(versionBean);
    }

    @Override
    public void checkVersionFail() {

    }
}
