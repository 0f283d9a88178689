/*
 * Screen that shows two tabs over a view pager, each tab holding a fragment looked up by route
 * path and handed the same KeyBean. setupActivityComponent injects the presenter through Dagger
 * and then has ARouter copy keyBean from the intent. initData reads that keyBean to build the
 * fragments, so the injection has to happen first. The no-argument loading hooks do nothing here,
 * and messages go to ArmsUtils.makeText.
 */
package com.eltanex.key.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.key.R;
import com.eltanex.key.R2;
import com.eltanex.key.di.UserManageAddComponent;
import com.eltanex.key.di.module.UserManageAddModule;
import com.eltanex.key.mvp.contract.UserManageAddContract;
import com.eltanex.key.mvp.presenter.UserManageAddPresenter;
import com.eltanex.res.view.tab.SlidingTabLayout;
import com.eltanex.sdk.utils.router.FragmentRouter;
import com.eltanex.service.key.entity.KeyBean;

import java.util.ArrayList;

@Route(path = "/key/UserManageAddActivity")
public class UserManageAddActivity extends BaseActivity<UserManageAddPresenter> implements UserManageAddContract.View{

    @BindView(R2.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R2.id.vp)
    ViewPager mViewPager;

    @Autowired(name = "KeyBean")
    KeyBean keyBean;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserManageAddComponent
                .builder()
                .appComponent(appComponent)
                .module(new UserManageAddModule(this))
                .build()
                .inject(this);
        // Must run before initData, because it copies the "KeyBean" intent extra into keyBean;
        // otherwise both fragments would be given null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout has to contain views with ids tab and vp, since the view binding
        // looks both up as required views.
        return R.layout.key_activity_user_manage_add;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        // The cast assumes the route resolves to a support Fragment; each fragment receives the
        // same keyBean under the key "KeyBean".
        Fragment registerFragment = (Fragment) FragmentRouter.builder()
                .navigate("/key/UserManageRegisterAddFragment")
                .withParcelable("KeyBean", keyBean)
                .navigation();
        fragments.add(registerFragment);

        Fragment unregisterFragment = (Fragment) FragmentRouter.builder()
                .navigate("/key/UserManageUnregisterAddFragment")
                .withParcelable("KeyBean", keyBean)
                .navigation();
        fragments.add(unregisterFragment);

        // Titles pair with fragments by index: the first tab, users already registered, shows
        // registerFragment, and the second, users not registered, shows unregisterFragment. Both
        // lists must therefore keep the same order and length.
        titles.add("用户已注册");
        titles.add("用户未注册");
        mTabLayout.setViewPager(mViewPager, titles, this, fragments);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(Bundle bundle) {
        // Passes the bundle to the contract's default implementation rather than showing a dialog
        // of its own.
        UserManageAddContract.View.super.showLoading(bundle);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before anything is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }
}
