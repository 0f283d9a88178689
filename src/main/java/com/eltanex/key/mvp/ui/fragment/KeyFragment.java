/*
 * Drives the key screen: the current key's address, an expiry tip, the Bluetooth open area and the
 * management buttons, plus opening the door. setupFragmentComponent injects through Dagger and
 * sets keyBeanService through ARouter. initData wires the listeners and then asks the presenter
 * for the current key, which comes back through showKeyBean into updateDoorState. During an
 * opening attempt, showOpeningDoor and hideOpeningDoor swap the open button for a countdown.
 * Event-bus tags reload the key or toggle the unread dot, and most handlers treat an exception
 * from getKeyBean as no lock bound.
 */
package com.eltanex.key.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.key.R;
import com.eltanex.key.R2;
import com.eltanex.key.di.KeyComponent;
import com.eltanex.key.di.module.KeyModule;
import com.eltanex.key.mvp.contract.KeyContract;
import com.eltanex.key.mvp.presenter.KeyPresenter;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.button.ButtonEn;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.res.view.others.DiffuseFrameLayout;
import com.eltanex.res.view.progress.CountDownProgressView;
import com.eltanex.res.view.ticker.TickerView;
import com.eltanex.sdk.utils.timestamp.TimestampHelper;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.entity.OpenDoorTypeBean;
import com.eltanex.service.key.service.KeyBeanService;

import org.simple.eventbus.Subscriber;

import timber.log.Timber;

/**
 * Registered for ARouter at "/key/KeyFragment"; KeyPresenter reports back through the
 * KeyContract.View methods below.
 */
@Route(path = "/key/KeyFragment")
public class KeyFragment extends BaseFragment<KeyPresenter> implements KeyContract.View {


    @BindView(R2.id.tv_room_type)
    TextView mTvRoomType;
    @BindView(R2.id.tv_address)
    TextView mTvAddress;
    @BindView(R2.id.iv_notify)
    ImageView mIvNotify;
    @BindView(R2.id.iv_read)
    ImageView mIvRead;
    @BindView(R2.id.tv_tip_room_disabled)
    TextView mTvTipRoomDisabled;
    @BindView(R2.id.ll_manage)
    LinearLayout mLLManage;
    @BindView(R2.id.btn_door_manage)
    Button mBtnDoorManage;
    @BindView(R2.id.btn_user_manage)
    Button mBtnUserManage;
    @BindView(R2.id.btn_dynamic_password)
    Button mBtnDynamicPassword;
    @BindView(R2.id.ll_password)
    LinearLayout mLLPassword;
    @BindView(R2.id.ticker)
    TickerView mTicker;
    @BindView(R2.id.ll_bluetooth)
    LinearLayout mLlBluetooth;
    @BindView(R2.id.diffuse)
    DiffuseFrameLayout mDiffuse;
    @BindView(R2.id.countdownProgressView)
    CountDownProgressView mCountdownProgressView;
    @BindView(R2.id.btn_open_door)
    ButtonEn mBtnOpenDoor;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Source of the currently selected KeyBean; it stays null until
     * ARouter.getInstance().inject(this) in setupFragmentComponent sets it through
     * KeyFragment$$ARouter$$Autowired.
     */
    @Autowired(name = "/key/service/KeyBeanServiceImpl")
    KeyBeanService keyBeanService;

    public KeyFragment() {

    }

    /**
     * The Dagger component built with KeyModule(this) injects this fragment first, then
     * ARouter.inject sets keyBeanService, which the click handlers in initData rely on.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        KeyComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .module(new KeyModule(this))
                .build()
                .inject(this);

        ARouter.getInstance().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.key_fragment_key, container, false);
    }

    /**
     * Handlers read the key through keyBeanService at click time, so they always follow whichever
     * key is current. loadCurrentKey runs last, after every listener is attached.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);//设置进度条的颜色
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.refreshKeyInfo(mRefreshLayout, false));

        mIvNotify.setOnClickListener(view -> Router.builder()
                .hideTitleBar(true)
                .title("消息")
                .navigate("/Notify/NotifyActivity")
                .navigation());

        mTvAddress.setOnClickListener(view -> {
            // Defaults to an empty id so the selection screen still opens when no key is
            // available; the exception is only logged.
            String relationshipId = "";
            try {
                relationshipId = keyBeanService.getKeyBean().getRelationshipId();
            } catch (Exception e) {
                Timber.e(e);
            }
            // Same target and select state as the user-manage and door-manage buttons; only
            // key_seletc_purpose differs, 1 here, 2 and 3 there.
            Router.builder()
                    .title("选择门锁")
                    .navigate("/key/SelectKeysActivity")
                    .withInt("keys_select_state", 1)
                    .withInt("key_seletc_purpose", 1)
                    .withString("RelationshipId", relationshipId)
                    .navigation();
        });

        mBtnUserManage.setOnClickListener(view -> {
            try {
                KeyBean keyBean = keyBeanService.getKeyBean();
                // A rank other than 1 on a rental house (flag 1) blocks user management. For
                // example, rank 2 with flag 1 shows the message and stops, while rank 1 with flag
                // 1 goes on. updateDoorState greys this button under the same test.
                if (keyBean.getRank() != 1 && keyBean.getRentalHouseFlag() == 1) {
                    showMessage("暂无信息查看");
                    return;
                }
                String relationshipId = keyBean.getRelationshipId();
                Router.builder()
                        .title("选择门锁")
                        .navigate("/key/SelectKeysActivity")
                        .withInt("keys_select_state", 1)
                        .withInt("key_seletc_purpose", 2)
                        .withString("RelationshipId", relationshipId)
                        .navigation();
            } catch (Exception e) {
                // Any exception in the block, including getKeyBean failing with no lock bound, is
                // shown as no lock bound and logged.
                showMessage("暂未绑定门锁");
                Timber.e(e);
            }
        });

        mBtnDoorManage.setOnClickListener(view -> {
            try {
                String relationshipId = keyBeanService.getKeyBean().getRelationshipId();
                Router.builder()
                        .title("选择门锁")
                        .navigate("/key/SelectKeysActivity")
                        .withInt("keys_select_state", 1)
                        .withInt("key_seletc_purpose", 3)
                        .withString("RelationshipId", relationshipId)
                        .navigation();
            } catch (Exception e) {
                showMessage("暂未绑定门锁");
                Timber.e(e);
            }
        });

        mBtnDynamicPassword.setOnClickListener(view -> {
            // 未绑定门锁时获取钥匙信息会抛出异常
            try {
                // The returned key is discarded; the call only serves as the bound-lock check
                // before navigating, and this catch shows the message without logging.
                keyBeanService.getKeyBean();
                Router.builder()
                        .title("动态密码")
                        .navigate("/key/UserManageDynamicPasswordActivity")
                        .navigation();
            } catch (Exception e) {
                showMessage("暂未绑定门锁");
            }
        });

        mBtnOpenDoor.setOnClickListener(view -> {
            mPresenter.openDoor();
        });

        mPresenter.loadCurrentKey();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(getActivity(), message);
    }

    @Override
    public void showDynamicPassword(String message) {
        mTicker.setText(message);
    }

    @Override
    public void showKeyBean(KeyBean keyBean, boolean fromAuto) {
        // A null key shows a placeholder address and still goes through the timer start and
        // updateDoorState, which then falls back to the disabled door state.
        mTvAddress.setText(keyBean == null ? "暂无钥匙信息" : keyBean.getKeyAddress());
        mPresenter.startPasswordTimer();
        updateDoorState(keyBean, fromAuto);
    }

    /**
     * Recomputes the door views from one key. It first resets the tip and the user-manage button,
     * because these views keep whatever the previous key set. With a null key all three flags stay
     * false: the button is grey, the frame disabled, and the Bluetooth area visible. fromAuto true
     * suppresses both reminder dialogs, but not the view updates.
     */
    public void updateDoorState(KeyBean keyBean, boolean fromAuto) {
        boolean noaddress = false;
        boolean noblue = false;
        boolean localIsExpire = false;

        mTvTipRoomDisabled.setVisibility(View.INVISIBLE);
        mTvTipRoomDisabled.setText(null);
        mBtnUserManage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.key_yhgl, 0, 0);
        mBtnUserManage.setTextColor(getResources().getColor(R.color.public_black));

        if (keyBean != null) {
            if (keyBean.getRank() != 1 && keyBean.getRentalHouseFlag() == 1) {
                mBtnUserManage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.key_yhgl_gray, 0, 0);
                mBtnUserManage.setTextColor(getResources().getColor(R.color.public_color_999999));
            }

            // Shown only on non-automatic loads for keys not bound to a phone, when
            // TimestampHelper reports this relationship id's stored time as expired. The current
            // time is stored before the dialog appears, so later loads check against it; the
            // overdue dialog below follows the same pattern with its own key.
            if (!fromAuto && !keyBean.isBindingPhone() && TimestampHelper.isExpired(getActivity(), "binding_dialog_time_" + keyBean.getRelationshipId())) {
                TimestampHelper.putTimestamp(getActivity(), "binding_dialog_time_" + keyBean.getRelationshipId(), String.valueOf(System.currentTimeMillis()));
                DialogUtils.showConfirmDialog(getActivity(), "当前门锁暂未绑定账号，请前往门锁管理中绑定", "立即绑定", "取消", new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(EasyDialog dialog, View view) {
                        Router.builder()
                                .title("门锁管理")
                                .navigate("/key/DoorManageActivity")
                                .withParcelable("KeyBean", keyBean)
                                .navigation();
                    }

                    @Override
                    public void onCancel(EasyDialog dialog, View view) {
                    }
                });
            }

            // 列表中有开门方式但没有类型 3 时隐藏蓝牙区域
            for (int i = 0; i < keyBean.getOpenDoorType().size(); i++) {
                OpenDoorTypeBean bean = keyBean.getOpenDoorType().get(i);
                // Type 3 decides both flags: it clears noblue, and its isHava value sets
                // noaddress. Types [1, 3 with isHava true] give noblue true at index 0, then false
                // with noaddress true at index 1. Types [1, 2] leave noblue true and hide the
                // area. An empty list leaves noblue false, so the area shows but the button stays
                // grey.
                if (bean.getOpenType() == 3) {
                    noblue = false;
                    noaddress = bean.isHava();
                    break;
                }
                noblue = true;
            }

            // Applies only to non-rental keys (flag 0) whose rank is not 1, and acts only when
            // isShow is 2. realDay 0 shows the tip with 0 days and marks the key locally expired,
            // which greys the button; the dialog needs realDay above 0. realDay 5 shows the tip,
            // leaves the button to noaddress, and may show the dialog.
            if (keyBean.getDoorValidBean() != null && keyBean.getRentalHouseFlag() == 0 && keyBean.getRank() != 1) {
                long realDay = keyBean.getDoorValidBean().getRealDay();
                if (realDay < 1 && keyBean.getDoorValidBean().getIsShow() == 2) {
                    localIsExpire = true;
                }
                if (keyBean.getDoorValidBean().getIsShow() == 2) {
                    mTvTipRoomDisabled.setVisibility(View.VISIBLE);
                    mTvTipRoomDisabled.setText("距钥匙失效还剩" + realDay + "天");//门禁失效状态
                }
                if (!fromAuto && keyBean.getDoorValidBean().getIsShow() == 2 && realDay > 0 && TimestampHelper.isExpired(getActivity(), "overdue_dialog_time_" + keyBean.getRelationshipId())) {
                    TimestampHelper.putTimestamp(getActivity(), "overdue_dialog_time_" + keyBean.getRelationshipId(), String.valueOf(System.currentTimeMillis()));
                    DialogUtils.showConfirmDialog(getActivity(),
                            "请绑定身份证/IC卡，否则" + realDay + "天后开门功能将失效。",
                            "立即绑定", "下次", new DialogUtils.ConfirmCancelListener() {
                                @Override
                                public void onConfirm(EasyDialog dialog, View view) {
                                    Router.builder()
                                            .title("门锁管理")
                                            .navigate("/key/DoorManageActivity")
                                            .withParcelable("KeyBean", keyBean)
                                            .navigation();
                                }

                                @Override
                                public void onCancel(EasyDialog dialog, View view) {
                                }
                            });
                }
            }

        }

        // The button looks enabled and the frame is active only when type 3 is present with isHava
        // true and the key is not locally expired. The management row is shown for every key, null
        // included.
        mBtnOpenDoor.setBackground(noaddress && (!localIsExpire) ? getResources().getDrawable(R.drawable.key_bg_button_selector_oval_76c6ff) : getResources().getDrawable(R.drawable.key_bg_button_selector_oval_cdcdcd));
        mDiffuse.setDisabled(!(noaddress && (!localIsExpire)));
        mLLManage.setVisibility(View.VISIBLE);
        mLlBluetooth.setVisibility(noblue ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showOpeningDoor() {
        // Stops the animation and hides the open button before showing the countdown;
        // hideOpeningDoor reverses each of these steps.
        mDiffuse.stop();
        mBtnOpenDoor.setVisibility(View.GONE);
        mCountdownProgressView.setProgressListener(new CountDownProgressView.OnProgressListener() {
            @Override
            public void onProgress(long remaining) {
            }

            @Override
            public void onComplete() {
                hideOpeningDoor();
            }
        });
        // 20 * 1000 = 20000 ms. onComplete calls hideOpeningDoor, so the open button returns after 20
        // s even if nothing else ends the attempt. The listener is set before reStart.
        mCountdownProgressView.setTimeMillis(20 * 1000);
        mCountdownProgressView.setText("蓝牙开门中");
        mCountdownProgressView.setVisibility(View.VISIBLE);
        mCountdownProgressView.reStart();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void hideOpeningDoor() {
        // Part of the view contract as well as the countdown's onComplete target, so an attempt
        // can end before the 20 s run out; either way it restores the animation and button and
        // stops the countdown.
        mDiffuse.start();
        mBtnOpenDoor.setVisibility(View.VISIBLE);
        mCountdownProgressView.setVisibility(View.GONE);
        mCountdownProgressView.stop();
    }

    @Override
    public void showNoData() {
        // Offers the system location settings. Snackbar.make anchors on getView(), so this must
        // run while the fragment's view exists.
        Snackbar.make(getView(), "开启定位服务，可以提高蓝牙搜索能力", Snackbar.LENGTH_LONG)
                .setAction("设置",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).show();
    }

    @Override
    public void showLoading(Bundle loading) {
        KeyContract.View.super.showLoading(loading);
    }

    @Override
    public void showLoading() {

    }

    @Subscriber(tag = "key/KeyFragment/showNotifyDot")
    public void showNotifyDot(int count) {
        // Zero or a negative count hides the unread dot; any positive count shows it.
        mIvRead.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }


    @Subscriber(tag = "key/KeyFragment/refresh")
    public void refresh(com.eltanex.service.key.entity.KeyBean keyBean) {
        try {
            KeyBean keyBeanCur = keyBeanService.getKeyBean();
            // Only an event for the key now selected triggers a reload; ids are compared after
            // trimming, so " 12" matches "12". A missing bound key, a null id or a null event
            // throws, and the exception is only logged.
            if (keyBeanCur.getRelationshipId().trim().equals(keyBean.getRelationshipId().trim())) {
                // Passes no layout and true, unlike pull-to-refresh, which passes the refresh
                // layout and false.
                mPresenter.refreshKeyInfo(null, true);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
