/*
 * Profile tab screen. Dagger injects its dependencies, and ARouter fills userBeanService. initData
 * then attaches handlers that open the profile, device-management and about pages and the logout
 * dialog, and shows the stored user's phone number. An EventBus message tagged
 * mine/MineFragment/setUserPhone can later replace that number. The loading callbacks do nothing,
 * and messages appear as toasts.
 */
package com.eltanex.mine.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import timber.log.Timber;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.mine.R;
import com.eltanex.mine.R2;
import com.eltanex.mine.di.component.DaggerMineComponent;
import com.eltanex.mine.di.MineModule;
import com.eltanex.mine.mvp.contract.MineContract;
import com.eltanex.mine.mvp.presenter.MinePresenter;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.sdk.utils.session.SessionHelper;
import com.eltanex.service.login.service.UserBeanService;

import org.simple.eventbus.Subscriber;

@Route(path = "/mine/MineFragment")
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {

    @BindView(R2.id.iv_setup)
    ImageView mIvSetup;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.ll_about)
    LinearLayout mLLAbout;
    @BindView(R2.id.ll_device_manage)
    LinearLayout mLlDeviceManage;
    @BindView(R2.id.btn_exit)
    Button mBtnExit;
    /**
     * Filled by the ARouter inject call in setupFragmentComponent, using this route path as the
     * lookup name.
     */
    @Autowired(name = "/login/service/UserBeanServiceImpl")
    UserBeanService userBeanService;

    /**
     * Set from outside through MineFragmentInjector.setArmsDelegate.
     */
    AppManager armsDelegate;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent
                .builder()
                .appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
        // initListeners reads userBeanService, so this injection must happen before initData runs.
        ARouter.getInstance().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.mine_fragment_mine, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initListeners();
    }

    private void initListeners() {
        // Each handler builds a Router request with a title string, plus a subtitle for device
        // management, and opens the given route path when tapped.
        mIvSetup.setOnClickListener(v -> Router.builder().title("个人资料").navigate("/mine/UserInfoActivity").navigation());
        mLlDeviceManage.setOnClickListener(v -> Router.builder().title("设备管理").subtitle("添加设备").navigate("/mine/DeviceListActivity").navigation());
        mLLAbout.setOnClickListener(v -> Router.builder().title("关于示例科技").navigate("/mine/AboutActivity").navigation());

        // Any failure while reading the phone, such as a missing service or a missing user, is
        // logged. The text stays unchanged, and the exit listener below is still attached.
        try {
            mTvPhone.setText(userBeanService.getUserBean().getPhone());
        } catch (Exception e) {
            Timber.e(e);
        }
        mBtnExit.setOnClickListener(v -> SessionHelper.showLogoutDialog(getActivity()));
    }

    @Subscriber(tag = "mine/MineFragment/setUserPhone")
    public void setUserPhone(String phone) {
        // An event can arrive after unbind has set the view field to null, so the update is
        // skipped in that case.
        if (mTvPhone == null) {
            return;
        }
        mTvPhone.setText(phone);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message even though the parameter is annotated @NonNull.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(getActivity(), message);
    }

    @Override
    public void showLoading(Bundle bundle) {
        MineContract.View.super.showLoading(bundle);
    }
}
