/*
 * Shows user management for one key as tabbed pages, with an add-user button in the toolbar. The
 * key arrives as a parcelable extra that ARouter injects after Dagger supplies the presenter.
 * initData then hands the key to the presenter, which builds the tab fragments and their titles.
 * Both no-argument loading callbacks do nothing, so no loading dialog appears on this screen.
 */
package com.eltanex.key.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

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
import com.eltanex.key.di.component.UserManageComponent;
import com.eltanex.key.di.module.UserManageModule;
import com.eltanex.key.mvp.contract.UserManageMainContract;
import com.eltanex.key.mvp.presenter.UserManagePresenter;
import com.eltanex.res.view.tab.SlidingTabLayout;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;

@Route(path = "/key/UserManageActivity")
public class UserManageActivity extends BaseActivity<UserManagePresenter>
        implements UserManageMainContract.View {


    @BindView(R2.id.tab)
    SlidingTabLayout mTabLayout;
    @BindView(R2.id.vp)
    ViewPager mViewPager;
    /**
     * Expected to be non-null by initData, which reads its rank and passes it to the tab
     * fragments.
     */
    @Autowired(name = "KeyBean")
    public KeyBean mKeyBean;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        UserManageComponent
                .builder()
                .initialize(appComponent)
                .userManageModule(new UserManageModule(this))
                .build()
                .inject(this);
        // Must run after the Dagger call and before initData, since both the add button and the
        // tabs depend on mKeyBean.
        ARouter
                .getInstance()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.key_activity_user_manage;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupAddButton();
        // The presenter supplies both the tab titles and the fragments, and the fragments are
        // built for this key.
        mTabLayout.setViewPager(mViewPager,
                mPresenter.getStatusTitles(),
                this,
                mPresenter.getStatusFragments(mKeyBean));
    }

    private void setupAddButton() {
        Button button = (Button) findViewById(R.id.toolbar_add_user);
        // Only ranks 1 and 2 get a visible add button; a rank of 3 or higher, or 0, hides it.
        button.setVisibility((mKeyBean.getRank() == 1 || mKeyBean.getRank() == 2) ? View.VISIBLE : View.GONE);
        // The add screen receives the same key bean as a parcelable extra.
        button.setOnClickListener(v -> {
            Router.builder()
                    .title("新增用户")
                    .navigate("/key/UserManageAddActivity")
                    .withParcelable("KeyBean", mKeyBean)
                    .navigation();
        });
    }


    @Override
    public void showMessage(@NonNull String message) {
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

    /**
     * Empty so no loading dialog appears. showLoading(Bundle) still falls through to the
     * contract's default.
     */
    @Override
    public void showLoading() {
        // 取消加载提示框显示
    }

    @Override
    public void showLoading(Bundle msg) {
        UserManageMainContract.View.super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        // 取消加载提示框显示
    }

}
