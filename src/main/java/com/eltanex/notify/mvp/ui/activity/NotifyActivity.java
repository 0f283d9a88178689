/*
 * Hosts a tabbed screen. Dagger fills the tab adapter, titles and fragments in
 * setupActivityComponent, and initData then hands them to the SlidingTabLayout together with the
 * ViewPager bound from the layout. The pager's pages come entirely from the injected lists, so the
 * two lists must line up entry for entry. An event-bus subscriber later toggles a dot on the first
 * or second tab, so those two tab indices must exist once initData has run.
 */
package com.eltanex.notify.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.notify.R;
import com.eltanex.notify.R2;
import com.eltanex.notify.component.DaggerNotifyActivityComponent;
import com.eltanex.notify.di.NotifyMainModule;
import com.eltanex.notify.mvp.contract.NotifyMainContract;
import com.eltanex.notify.mvp.presenter.NotifyPresenter;
import com.eltanex.res.view.tab.SlidingTabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

@Route(path = "/Notify/NotifyActivity")
public class NotifyActivity extends BaseActivity<NotifyPresenter> implements NotifyMainContract.View {

    @BindView(R2.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R2.id.vp)
    ViewPager mViewPager;

    @Inject
    SlidingTabLayout.TabItemAdatper tabItemAdapter;
    @Inject
    ArrayList<String> titles;
    @Inject
    ArrayList<Fragment> fragments;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNotifyActivityComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new NotifyMainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.notify_activity_notify;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Relies on the bound views and the injected lists both being present; the layout returned
        // by initView must supply the tab and vp ids.
        mTabLayout.setTabItemAdatper(tabItemAdapter);
        mTabLayout.setViewPager(mViewPager, titles, this, fragments);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(Bundle data) {
        NotifyMainContract.View.super.showLoading(data);
    }

    @Override
    public void killMyself() {
        finish();
    }


    // 1/2 show the dot on the first/second tab, -1/-2 hide it again
    @Subscriber(tag = "key/NotifyActivity/showNotifyTabDot")
    public void showNotifyTabDot(int messageType) {
        if (messageType == 1) {
            mTabLayout.showDot(0);
        } else if (messageType == 2) {
            mTabLayout.showDot(1);
        } else if (messageType == -1) {
            mTabLayout.hideMsg(0);
        } else if (messageType == -2) {
            mTabLayout.hideMsg(1);
        }
    }
}
