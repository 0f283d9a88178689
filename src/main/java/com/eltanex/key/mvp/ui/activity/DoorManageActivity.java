/*
 * Screen that manages one door lock: it loads the lock's open-method records through the
 * presenter, shows a row with a state label for each supported method, and shows the battery
 * level. Each row's click handler asks the presenter for the cached record of one open type and
 * chooses to bind, unbind, re-bind or open a sub-screen, passing keyBean along. Successful changes
 * post a door refresh event for keyBean. The onRefresh subscriber and pull-to-refresh both reload
 * through loadDoorManageBean. ARouter injection fills keyBean and keyBeanService, and it must run
 * before initData reads keyBean.
 */
package com.eltanex.key.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.key.R;
import com.eltanex.key.di.component.DaggerDoorManageComponent;
import com.eltanex.key.di.module.DoorManageModule;
import com.eltanex.key.mvp.contract.DoorManageContract;
import com.eltanex.key.mvp.model.entity.DoorManageBean;
import com.eltanex.key.mvp.presenter.DoorManagePresenter;
import com.eltanex.res.dialog.DialogUtils;
import com.eltanex.res.view.PowerView;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.entity.OpenDoorTypeBean;
import com.eltanex.service.key.service.KeyBeanService;

import org.simple.eventbus.Subscriber;

import timber.log.Timber;

@Route(path = "/key/DoorManageActivity")
public class DoorManageActivity extends BaseActivity<DoorManagePresenter> implements DoorManageContract.View {


    /**
     * Filled from the "KeyBean" intent extra; presenter calls and sub-screen launches here pass it
     * on.
     */
    @Autowired(name = "KeyBean")
    KeyBean keyBean;

    /**
     * Looked up by router path, not read from an intent extra.
     */
    @Autowired(name = "/key/service/KeyBeanServiceImpl")
    KeyBeanService keyBeanService;

    @BindView(R.id.ll_bind_account)
    LinearLayout mLLBindAccount;
    @BindView(R.id.tv_bind_account)
    TextView mTvBindAccount;

    @BindView(R.id.ll_bind_fingerprint)
    LinearLayout mLLBindFingerprint;
    @BindView(R.id.tv_bind_fingerprint)
    TextView mTvBindFingerprint;

    @BindView(R.id.ll_bind_id_card)
    LinearLayout mLLBindIdCard;
    @BindView(R.id.tv_bind_id_card)
    TextView mTvBindIdCard;

    @BindView(R.id.ll_bind_door_card)
    LinearLayout mLLBindDoorCard;
    @BindView(R.id.tv_bind_door_card)
    TextView mTvBindDoorCard;

    @BindView(R.id.ll_battery)
    LinearLayout mLLBattery;

    @BindView(R.id.ll_open_door_record)
    LinearLayout mLLOpenDoorRecord;
    @BindView(R.id.tv_open_door_record)
    TextView mTvOpenDoorRecord;

    @BindView(R.id.ll_set_dynamic_password)
    LinearLayout mLLSetDynamicPassword;
    @BindView(R.id.tv_set_dynamic_password)
    TextView mTvSetDynamicPassword;

    @BindView(R.id.power_view)
    PowerView mPowerView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Dagger injection supplies mPresenter, then ARouter injection fills keyBean and
     * keyBeanService; initData uses both mPresenter and keyBean, so both injections must finish
     * first.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDoorManageComponent.builder()
                .appComponent(appComponent)
                .doorManageModule(new DoorManageModule(this))
                .build()
                .inject(this);

        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.key_activity_door_manage;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mRefreshLayout.setColorSchemeResources(R.color.public_colorPrimary, R.color.public_colorPrimaryDark);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the same keyBean; the result arrives in getDoorManageBeanSuccess or
                // getDoorManageBeanFail, and both stop this spinner.
                mPresenter.loadDoorManageBean(keyBean);
            }
        });

        // 绑定账号
        mLLBindAccount.setOnClickListener((view) -> {
            // Any exception from the lookup or the presenter is passed to Timber, so the click
            // does not crash the screen.
            try {
                // Type 2 is the account record. Binding starts only when isNotHava is true;
                // clicking the row in any other state does nothing.
                if (mPresenter.findOpenDoorType(2).isNotHava()) {
                    mPresenter.bindID(keyBean);
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        });

        // 绑定指纹
        mLLBindFingerprint.setOnClickListener((view) -> {
            try {
                // Fingerprint, ID card and door card all need the account (type 2) bound first;
                // otherwise a prompt tells the user to bind the account before any other binding.
                if (!mPresenter.findOpenDoorType(2).isHava()) {
                    showMessage("请先绑定账号，再进行其他绑定");
                    return;
                }
                Router.builder().title("指纹").navigate("/key/DoorFingerprintManageActivity")
                        .withParcelable("KeyBean", keyBean).navigation();
            } catch (Exception e) {
                Timber.e(e);
            }
        });

        // 绑定身份证
        mLLBindIdCard.setOnClickListener((view) -> {
            try {
                if (!mPresenter.findOpenDoorType(2).isHava()) {
                    showMessage("请先绑定账号，再进行其他绑定");
                    return;
                }

                // Type 4 is the ID card record, and its state picks the action: unconfirmed
                // re-binds using the record's own open type, bound removes the card, and anything
                // else starts a new bind.
                OpenDoorTypeBean openDoorTypeBean = mPresenter.findOpenDoorType(4);

                if (openDoorTypeBean.isUnconfirmed()) {
                    mPresenter.reBindDoor(keyBean, openDoorTypeBean.getOpenType());
                } else if (openDoorTypeBean.isHava()) {
                    mPresenter.removeIDCard(keyBean);
                } else {
                    mPresenter.bindIDCard(keyBean);
                }

            } catch (Exception e) {
                Timber.e(e);
            }

        });

        // 绑定门禁卡
        mLLBindDoorCard.setOnClickListener((view) -> {

            try {
                if (!mPresenter.findOpenDoorType(2).isHava()) {
                    showMessage("请先绑定账号，再进行其他绑定");
                    return;
                }
                Router.builder().title("IC卡").navigate("/key/DoorICCardManageActivity")
                        .withParcelable("KeyBean", keyBean).navigation();
            } catch (Exception e) {
                Timber.e(e);
            }
        });

        // 查看开门记录
        mLLOpenDoorRecord.setOnClickListener((view) -> {
            try {
                // Only an isOpenDoor value of 0 opens the record list; any other value shows a
                // message saying the door has second-level management and there is no permission
                // to view.
                if (mPresenter.getCachedDoorManageBean().getIsOpenDoor() == 0) {
                    Router.builder().title("门锁管理").navigate("/key/DoorOpenRecordActivity")
                            .withParcelable("KeyBean", keyBean).navigation();
                } else {
                    showMessage("门禁存在二级管理，暂无查看权限");
                }
            } catch (Exception e) {
                Timber.e(e);
                // Only a NullPointerException shows its message to the user. Other exceptions are
                // just passed to Timber.
                if (e instanceof NullPointerException) {
                    showMessage(e.getMessage());
                }
            }

        });

        // Initial load; the rows that are visible are set when its result arrives.
        mPresenter.loadDoorManageBean(keyBean);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any toast is shown.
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

    /***获取门锁管理类列表成功*/
    @Override
    public void getDoorManageBeanSuccess(DoorManageBean doorManageBeanList) {
        // 重置
        mLLSetDynamicPassword.setVisibility(View.GONE);
        mLLBindAccount.setVisibility(View.GONE);
        mLLBindFingerprint.setVisibility(View.GONE);
        mLLBindIdCard.setVisibility(View.GONE);
        mLLBindDoorCard.setVisibility(View.GONE);
        mLLBattery.setVisibility(View.GONE);
        mLLOpenDoorRecord.setVisibility(View.GONE);
        // Null text clears a label and false removes its arrow, so a row left out of the new
        // records keeps no state from an earlier load.
        setTextView(mTvSetDynamicPassword, null, false);
        setTextView(mTvBindAccount, null, false);
        setTextView(mTvBindFingerprint, null, false);
        setTextView(mTvBindIdCard, null, false);
        setTextView(mTvBindDoorCard, null, false);
        setTextView(mTvOpenDoorRecord, null, false);
        mPowerView.setVisibility(View.GONE);

        // Each record's openType selects a row: 1 dynamic password, 2 account, 4 ID card, 5 door
        // card, 6 fingerprint. Other values are ignored. A repeated type overwrites the same row,
        // and an empty list leaves only the battery and open-record rows visible.
        for (OpenDoorTypeBean openDoorTypeBean : doorManageBeanList.getRecords()) {
            switch (openDoorTypeBean.getOpenType()) {
                case 1:
                    mLLSetDynamicPassword.setVisibility(View.VISIBLE);
                    // The dynamic password row never shows an arrow, whether it is set or not.
                    setTextView(mTvSetDynamicPassword, openDoorTypeBean.isHava() ? "已设置" : "未设置", false);
                    break;
                case 2:
                    mLLBindAccount.setVisibility(View.VISIBLE);
                    // The account row shows an arrow only while isHava is false.
                    setTextView(mTvBindAccount, openDoorTypeBean.isHava() ? "已绑定" : "未绑定", !openDoorTypeBean.isHava());
                    break;
                case 4:
                    mLLBindIdCard.setVisibility(View.VISIBLE);
                    // isHava is checked before isUnconfirmed: a record with isHava false and
                    // isUnconfirmed true shows 待确认. The ID card, door card and fingerprint rows
                    // always show the arrow.
                    setTextView(mTvBindIdCard, openDoorTypeBean.isHava() ? "已绑定" : openDoorTypeBean.isUnconfirmed() ? "待确认" : "未绑定", true);
                    break;
                case 5:
                    mLLBindDoorCard.setVisibility(View.VISIBLE);
                    setTextView(mTvBindDoorCard, openDoorTypeBean.isHava() ? "已绑定" : openDoorTypeBean.isUnconfirmed() ? "待确认" : "未绑定", true);
                    break;
                case 6:
                    mLLBindFingerprint.setVisibility(View.VISIBLE);
                    setTextView(mTvBindFingerprint, openDoorTypeBean.isHava() ? "已绑定" : openDoorTypeBean.isUnconfirmed() ? "待确认" : "未绑定", true);
                    break;
            }
        }

        // The battery and open-record rows are shown on every success, whatever the records
        // contain.
        mLLBattery.setVisibility(View.VISIBLE);
        mLLOpenDoorRecord.setVisibility(View.VISIBLE);
        // getElectric is passed straight to the power view; no range check is done here.
        mPowerView.setBattery(doorManageBeanList.getElectric());
        mPowerView.setVisibility(View.VISIBLE);

        // Stops the pull-to-refresh spinner whether the load came from a pull, onRefresh or
        // initData.
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Sets the label and puts the right-arrow drawable at the end when isRight is true. A 0
     * resource means no drawable, so false removes any arrow.
     */
    public void setTextView(TextView tv, String text, boolean isRight) {
        tv.setText(text);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, isRight ? R.drawable.public_ic_right : 0, 0);
    }

    /***获取门锁管理类列表失败*/
    @Override
    public void getDoorManageBeanFail() {

        // Labels and the power view are cleared, but each row keeps the visibility that the last
        // successful load gave it.
        setTextView(mTvSetDynamicPassword, null, false);
        setTextView(mTvBindAccount, null, false);
        setTextView(mTvBindFingerprint, null, false);
        setTextView(mTvBindIdCard, null, false);
        setTextView(mTvBindDoorCard, null, false);
        setTextView(mTvOpenDoorRecord, null, false);
        mPowerView.setVisibility(View.GONE);

        mRefreshLayout.setRefreshing(false);
    }


    /***绑定账号成功*/
    @Override
    @SuppressLint("CheckResult")
    public void bindIDSuccess() {

        // The prompt appears only when getRentalHouseFlag is 0 and getRank is not 1. It urges
        // binding the ID card and warns that opening will stop working after 30 days. The refresh
        // event below is posted in every case.
        if (keyBean.getRentalHouseFlag() == 0 && keyBean.getRank() != 1) {
            DialogUtils.showSetBindingKeyDialog(this, "请绑定身份证，否则30天后开门功能将失效。", "去绑定", "跳过", new DialogUtils.ConfirmCancelListener() {
                @Override
                public void onConfirm(EasyDialog easyDialog, View view) {

                    try {
                        // Confirm repeats the ID card row's click logic, including the account
                        // check, so both paths choose the same action for the same record.
                        if (!mPresenter.findOpenDoorType(2).isHava()) {
                            showMessage("请先绑定账号，再进行其他绑定");
                            return;
                        }

                        OpenDoorTypeBean openDoorTypeBean = mPresenter.findOpenDoorType(4);

                        if (openDoorTypeBean.isUnconfirmed()) {
                            mPresenter.reBindDoor(keyBean, openDoorTypeBean.getOpenType());
                        } else if (openDoorTypeBean.isHava()) {
                            mPresenter.removeIDCard(keyBean);
                        } else {
                            mPresenter.bindIDCard(keyBean);
                        }

                    } catch (Exception e) {
                        Timber.e(e);
                    }

                }

                // Skip takes no action here.
                @Override
                public void onCancel(EasyDialog easyDialog, View view) {

                }
            });
        }

        // Announces the change for this key through EventPoster.
        EventPoster.postDoorRefresh(keyBean);
    }

    /***绑定账号失败*/
    @Override
    public void bindIDFail() {

    }

    /***重新绑定待确认门锁类型成功*/
    @Override
    public void reBindingUnconfirmedSuccess() {

        // Each successful change in this class posts the same door refresh event for keyBean.
        EventPoster.postDoorRefresh(keyBean);
    }



    /***重新绑定待确认门锁类型失败*/
    @Override
    public void reBindingUnconfirmedFail() {
    }

    @Override
    public void removeIDCardSuccess() {
        EventPoster.postDoorRefresh(keyBean);
    }

    @Override
    public void removeIDCardFail() {

    }

    @Override
    public void bindIDCardSuccess() {
        EventPoster.postDoorRefresh(keyBean);
    }

    @Override
    public void bindIDCardFail() {

    }


    /**
     * The event's KeyBean argument is ignored and the reload uses this screen's own keyBean, so
     * any KeyBean posted on this tag reloads this screen.
     */
    @Subscriber(tag = "key/DoorManageActivity/onRefresh")
    public void onRefresh(KeyBean keyBean) {
        mPresenter.loadDoorManageBean(this.keyBean);
    }


    /**
     * Empty, so no separate loading indicator is shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(Bundle arg) {
        // Delegates to the contract's default implementation.
        DoorManageContract.View.super.showLoading(arg);
    }

    @Override
    public void hideLoading() {

    }
}
