/*
 * Profile screen that shows the user's details and routes to edit screens. A pull-to-refresh
 * gesture, or an event-bus post with a true flag, asks the presenter to reload. The presenter
 * answers through getUserInfoBeanSuccess, which fills and reveals the fields, or
 * getUserInfoBeanFial, which blanks and hides them; both stop the refresh spinner. Each row click
 * reads the presenter's cached profile and hands it, or a flag derived from it, to the next route.
 */
package com.eltanex.mine.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import timber.log.Timber;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.eltanex.mine.R;
import com.eltanex.mine.R2;
import com.eltanex.mine.di.component.DaggerUserInfoComponent;
import com.eltanex.mine.di.UserInfoModule;
import com.eltanex.mine.mvp.contract.UserInfoContract;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;
import com.eltanex.mine.mvp.presenter.UserInfoPresenter;
import com.eltanex.sdk.utils.text.PhoneNumberUtils;
import com.eltanex.sdk.utils.router.Router;

import org.simple.eventbus.Subscriber;

@Route(path = "/mine/UserInfoActivity")
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View {

    /**
     * These fields are assigned by UserInfoActivity_ViewBinding, whose assignments must use the
     * same field names.
     */
    @BindView(R2.id.swipe)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R2.id.sv_avatar)
    ImageView mSvAvatar;
    @BindView(R2.id.ll_avatar)
    LinearLayout mLLAvatar;
    @BindView(R2.id.tv_platform_id)
    TextView mTvPlatformId;
    @BindView(R2.id.ll_platform_id)
    LinearLayout mLLPlatformId;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.ll_name)
    LinearLayout mLLName;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.ll_phone)
    LinearLayout mLLPhone;
    @BindView(R2.id.tv_password)
    TextView mTvPassword;
    @BindView(R2.id.ll_password)
    LinearLayout mLLPassword;
    @BindView(R2.id.tv_room_mode)
    TextView mTvRoomMode;
    @BindView(R2.id.ll_room_mode)
    LinearLayout mLLRoomMode;

    /**
     * Builds the Dagger component around a UserInfoModule bound to this view and injects this
     * activity's dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserInfoComponent
                .builder()
                .appComponent(appComponent)
                .userInfoModule(new UserInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only wires listeners; no profile request is made here.
        initListeners();
    }

    private void initListeners() {
        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the profile; the spinner keeps spinning until one of the two result
                // callbacks calls setRefreshing(false).
                mPresenter.requestUserInfo();
            }
        });
        mLLName.setOnClickListener(v -> {
            // Any exception while building or firing the route is logged and its message shown, so
            // a failed navigation does not crash the click.
            try {
                // The edit screen gets the cached profile as a parcelable under the key
                // UserInfoBean; the receiving screen must read the same key.
                Router.builder().title("编辑资料").navigate("/mine/UserEditNameActivity")
                        .withParcelable("UserInfoBean", mPresenter.getCachedUserInfo())
                        .navigation();
            } catch (Exception e) {
                Timber.e(e);
                showMessage(e.getMessage());
            }
        });
        mLLPhone.setOnClickListener(v -> {
            try {
                Router.builder().title("编辑资料").navigate("/mine/UserEditPhoneActivity")
                        .withParcelable("UserInfoBean", mPresenter.getCachedUserInfo())
                        .navigation();
            } catch (Exception e) {
                Timber.e(e);
                showMessage(e.getMessage());
            }
        });
        mLLPassword.setOnClickListener(v -> {
            // status is 4 when the cached profile reports an existing password and 3 otherwise. If
            // the cached profile is null, isHavePassWord throws and the catch below reports it.
            try {
                Router.builder().navigate("/register/PhoneCodeVerifyActivity")
                        .withInt("status", mPresenter.getCachedUserInfo().isHavePassWord() ? 4 : 3)
                        .navigation();
            } catch (Exception e) {
                Timber.e(e);
                showMessage(e.getMessage());
            }
        });
        mLLRoomMode.setOnClickListener(v -> {
            try {
                // Passes the cached profile under UserInfoBean, the key that
                // UserSwitchRoomModeActivity's autowired injector reads back.
                Router.builder().title("房屋模式").navigate("/mine/UserSwitchRoomModeActivity")
                        .withParcelable("UserInfoBean", mPresenter.getCachedUserInfo())
                        .navigation();
            } catch (Exception e) {
                Timber.e(e);
                showMessage(e.getMessage());
            }
        });
    }


    /**
     * This event-bus hook, keyed by its tag, lets other screens request a reload; a false payload
     * is ignored.
     */
    @Subscriber(tag = "mine/UserInfoActivity/onRefresh")
    public void onRefresh(boolean refresh) {
        if (refresh) {
            mPresenter.requestUserInfo();
        }
    }

    /**
     * Left empty: progress on this screen is shown only by the swipe indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }

    @Override
    public void getUserInfoBeanSuccess(UserInfoBean userInfoBean) {
        // Fills the visible rows from the bean; the phone number goes through
        // PhoneNumberUtils.formatPhone before display.
        mTvPlatformId.setText(userInfoBean.getPlatformId());
        mTvName.setText(userInfoBean.getName());
        mTvPhone.setText(PhoneNumberUtils.formatPhone(userInfoBean.getPhone()));
        mTvPassword.setText(userInfoBean.isHavePassWord() ? "已设置" : "未设置");
        // A null portrait falls back to the bundled avatar drawable. Any other string is parsed as
        // a URI, so an empty string still takes the URI branch.
        if (userInfoBean.getPortrait() == null) {
            mSvAvatar.setImageResource(R.drawable.mine_ic_avatar);
        } else {
            mSvAvatar.setImageURI(Uri.parse(userInfoBean.getPortrait()));
        }

        // Reveals the value views hidden by a prior failure; the room-mode text itself is never
        // set in this class, only its visibility.
        mTvName.setVisibility(View.VISIBLE);
        mTvPhone.setVisibility(View.VISIBLE);
        mTvPassword.setVisibility(View.VISIBLE);
        mTvRoomMode.setVisibility(View.VISIBLE);

        // Stops the spinner started by a pull-to-refresh; the call has no visible effect when none
        // is running.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getUserInfoBeanFial() {
        // Blanks every value and clears the avatar with resource id 0, so no stale profile stays
        // on screen after a failed load.
        mTvPlatformId.setText(null);
        mTvName.setText(null);
        mTvPhone.setText(null);
        mTvPassword.setText(null);
        mSvAvatar.setImageResource(0);

        // INVISIBLE rather than GONE keeps each row's layout size while hiding its value; the
        // platform id view stays visible but empty.
        mTvName.setVisibility(View.INVISIBLE);
        mTvPhone.setVisibility(View.INVISIBLE);
        mTvPassword.setVisibility(View.INVISIBLE);
        mTvRoomMode.setVisibility(View.INVISIBLE);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading(Bundle args) {
        UserInfoContract.View.super.showLoading(args);
    }
}
