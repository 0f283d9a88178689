/*
 * Lease-renewal screen where the user picks a new date and saves it for one tenant of one key.
 * Dagger supplies the presenter, a date picker helper and a loading dialog, and ARouter then fills
 * userManageBean and keyBean from the intent. Both steps happen before initData sets up the
 * picker. Save sends the tenant, the chosen date text and the key to the presenter's relet.
 * reletSuccess posts a key refresh and closes the screen, while reletFail leaves it open.
 */
package com.eltanex.key.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;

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
import com.eltanex.key.di.component.DaggerUserManageReletComponent;
import com.eltanex.key.di.module.UserManageReletModule;
import com.eltanex.key.mvp.contract.ReletContract;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.presenter.UserManageReletPresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.service.key.entity.KeyBean;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * 功能描述：续租
 */
@Route(path = "/key/UserManageReletActivity")
public class UserManageReletActivity extends BaseActivity<UserManageReletPresenter> implements ReletContract.View {


    @BindView(R2.id.et_choose_rent_time)
    EditText mEtChooseRentTime;
    @BindView(R2.id.btn_save)
    Button mBtnSave;

    @Autowired(name = "UserManageBean")
    UserManageBean userManageBean;

    @Autowired(name = "KeyBean")
    KeyBean keyBean;

    @Inject
    PickerHelper datePicker;

    @Inject
    LoadingHelper loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger must fill datePicker and loadingDialog here, because initData uses datePicker at
        // once.
        DaggerUserManageReletComponent
                .builder()
                .initialize(appComponent)
                .userManageReletModule(new UserManageReletModule(this))
                .build()
                .inject(this);

        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.key_activity_user_manage_relet;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Binds the picker to the edit text and bounds the selectable dates from today to the date
        // PickerHelper.shiftCalendar returns for arguments 1 and 5. Both bounds are formatted
        // through PickerHelper.formatDate.
        datePicker.datePicker(mEtChooseRentTime)
                .setTitle("选择续租日期")
                .setStartDate(PickerHelper.formatDate(Calendar.getInstance().getTime()))
                .setEndDate(PickerHelper.formatDate(PickerHelper.shiftCalendar(Calendar.getInstance(), 1, 5).getTime()))
                .setup();

        // Tapping the field opens the picker configured above.
        mEtChooseRentTime.setOnClickListener(v -> {
            datePicker.showDatePicker(mEtChooseRentTime);
        });


        mBtnSave.setOnClickListener(v -> {
            String rentTime = mEtChooseRentTime.getText().toString().trim();
            // The check runs on trimmed text, so a blank or whitespace-only field stops the save
            // with a prompt.
            if (rentTime.isEmpty()) {
                showMessage("请选择续租日期");
                return;
            }

            //调用保存接口
            mPresenter.relet(userManageBean, rentTime, keyBean);
        });


    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(Bundle bundle) {
        // Shows the loading dialog described by the bundle; hideLoading dismisses it.
        this.loadingDialog.show(bundle);
    }

    @Override
    public void hideLoading() {
        this.loadingDialog.dismiss();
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

    @Override
    public void reletSuccess() {
        //续租操作成功
        //从新整理列表
        EventPoster.postKeyRefresh(keyBean);
        // The screen closes only after the refresh event is posted; reletFail does not close it,
        // so the user can try again.
        killMyself();
    }

    @Override
    public void reletFail() {
        //续租操作失败
    }
}
