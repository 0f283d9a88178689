/*
 * Form that adds a user to a key: a phone number and, only for rank 1 keys, a rental end date
 * picked between now and five years ahead. Save validates the input and builds a map with
 * relationshipId, isRegister, phone and, for rank 1, endDate. When rentalHouseFlag is 0, that map
 * goes to registerUser with a status 1 request, and the answer arrives in showUsersPage.
 * showUsersPage either opens a tenant-selection screen or saves directly. For any other flag,
 * addUsers is called at once. A successful add posts a key-refresh event and finishes the host
 * activity.
 */
package com.eltanex.key.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.eltanex.key.di.component.DaggerUserManageRegisterAddComponent;
import com.eltanex.key.di.module.UserManageRegisterAddModule;
import com.eltanex.key.mvp.contract.UserManageEditContract;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.key.mvp.presenter.UserManageRegisterAddPresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.digest.IdCardUtils;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@Route(path = "/key/UserManageRegisterAddFragment")
public class UserManageRegisterAddFragment extends BaseFragment<UserManageRegisterAddPresenter> implements
        UserManageEditContract.View {

    @BindView(R2.id.et_input_user_phone)
    EditText mEtInputUserPhone;
    @BindView(R2.id.ll_choose_rent_time)
    LinearLayout mLLChooseRentTime;
    @BindView(R2.id.et_choose_rent_time)
    EditText mEtChooseRentTime;
    @BindView(R2.id.btn_save)
    Button mBtnSave;
    @BindView(R2.id.tv_tip_add_warning)
    TextView mTvTipAddWarning;

    @Autowired(name = "KeyBean")
    KeyBean keyBean;


    /**
     * Filled by the Dagger injection in setupFragmentComponent, which has to run before initData
     * uses it.
     */
    @Inject
    PickerHelper pickerHelper;

    @Inject
    LoadingHelper loadingDialog;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerUserManageRegisterAddComponent.builder()
                .appComponent(appComponent)
                .userManageRegisterAddModule(new UserManageRegisterAddModule(this))
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.key_fragment_user_manage_register_add, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only rank 1 makes the rent-date row visible; other ranks keep the visibility the layout
        // gives it.
        if (keyBean.getRank() == 1) {
            mLLChooseRentTime.setVisibility(View.VISIBLE);
        }

        // Both range ends are computed once here, so the allowed range starts at the moment the
        // screen was set up.
        pickerHelper.datePicker(mEtChooseRentTime)
                .setStartDate(PickerHelper.formatDate(getRentDate(true)))
                .setEndDate(PickerHelper.formatDate(getRentDate(false)))
                .setTitle("选择续租日期")
                .setup();

        mEtChooseRentTime.setOnClickListener(v -> {
            pickerHelper.showDatePicker(mEtChooseRentTime);
        });

        mBtnSave.setOnClickListener(v -> {
            String phone = mEtInputUserPhone.getText().toString().trim();
            String rentTime = mEtChooseRentTime.getText().toString().trim();

            // An invalid phone stops the save with a message before any request is built.
            if (!IdCardUtils.isMobileValid(phone)) {
                showMessage("请填写正确的手机号码");
                return;
            }

            // The date is required only for rank 1; for other ranks, rentTime is never put into
            // the map.
            if (rentTime.isEmpty() && keyBean.getRank() == 1) {
                showMessage("请选择租房结束时间");
                return;
            }

            // showUsersPage receives a map back and forwards it either to the next screen or to
            // addUsers.
            HashMap<String, Object> map = new HashMap<>();
            map.put("relationshipId", keyBean.getRelationshipId());
            map.put("isRegister", 2);
            map.put("phone", phone);

            if (keyBean.getRank() == 1) {
                map.put("endDate", rentTime);
            }

            if (keyBean.getRentalHouseFlag() == 0) {
                UserManageRequestBean requestBean = new UserManageRequestBean();
                requestBean.setRank(keyBean.getRank());
                requestBean.setRelationshipId(keyBean.getRelationshipId());
                requestBean.setStatus(1);
                // Each loading dialog carries the save button's id through setId.
                mPresenter.registerUser(map, requestBean, LoadingHelper.builder().setMessage("正在查找已入住人数中...").setId(v.getId()).build());
            } else {
                mPresenter.addUsers(map, keyBean, LoadingHelper.builder().setMessage("正在保存中...").setId(v.getId()).build());
            }
        });
    }

    /**
     * isStart true gives the current time; false adds five calendar years, and Calendar.add clamps
     * the day when the target month is shorter.
     */
    public Date getRentDate(boolean isStart) {
        if (isStart) {
            return Calendar.getInstance().getTime();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 5);
            return calendar.getTime();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(Bundle extras) {
        // The dialog is shown with the extras the presenter passes; hideLoading dismisses the same
        // helper.
        loadingDialog.show(extras);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(getActivity(), message);
    }

    /**
     * Finishes the whole host activity, not only this fragment.
     */
    public void closeFragment() {
        getActivity().finish();
    }

    @Override
    public void onUpdateSuccess() {
    }

    @Override
    public void onUpdateFail() {

    }

    @Override
    public void showUsersPage(HashMap<String, Object> map, List<UserManageBean> userManageBeanList, UserManageRequestBean requestBean) {
        // A non-empty list opens the tenant-selection route with the map, the list and the
        // request. An empty one saves directly, using the save button's id as the dialog id.
        if (userManageBeanList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Map", map);
            // The cast requires the list to really be an ArrayList; any other List implementation
            // throws ClassCastException here.
            bundle.putParcelableArrayList("UserManageBeanList", ((ArrayList<? extends Parcelable>) userManageBeanList));

            Router.builder().title("选择房客")
                    .navigate("/key/UserManageLiveRelationshipActivity")
                    .withParcelable("KeyBean", keyBean)
                    .withBundle("Bundle", bundle)
                    .withParcelable("UserManageRequestBean", requestBean)
                    .navigation();
        } else {
            mPresenter.addUsers(map, keyBean, LoadingHelper.builder().setMessage("正在保存中...").setId(mBtnSave.getId()).build());
        }
    }

    @Override
    public void onAddUsersSuccess() {
        // The event is posted before the activity finishes, so subscribers learn of the new user
        // even as this screen closes.
        EventPoster.postKeyRefresh(keyBean);
        closeFragment();
    }


}
