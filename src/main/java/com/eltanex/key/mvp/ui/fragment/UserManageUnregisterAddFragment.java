/*
 * Form for adding a person to a key record. The user picks a registration status, then a document
 * type and a nationality, enters a name and ID number, and enters an end date when the key's rank
 * is 1. Picking a status asks the presenter for papers, and the reply in showNationalityPapers
 * builds the other two pickers. statusBean, papersBean and nationalityBean hold the current
 * choices, and the last two are cleared whenever the status changes. On save, checkInput gates the
 * map from buildRequestParams, which is either submitted at once or first checked against existing
 * records through showUsersPage; success posts a key refresh and closes the activity.
 */
package com.eltanex.key.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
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
import com.contrarywind.interfaces.IPickerViewData;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.eltanex.key.R;
import com.eltanex.key.di.component.DaggerUserManageUnregisterAddComponent;
import com.eltanex.key.di.module.UserManageUnregisterAddModule;
import com.eltanex.key.mvp.contract.UserNationalityContract;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.model.entity.UserManageRequestBean;
import com.eltanex.key.mvp.presenter.UserManageUnregisterAddPresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.digest.IdCardUtils;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.filter.IdCardInputFilter;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.mine.entity.NationalityBean;
import com.eltanex.service.mine.entity.NationalityPapersListBean;
import com.eltanex.service.mine.entity.PapersBean;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import static com.jess.arms.utils.Preconditions.checkNotNull;

@Route(path = "/key/UserManageUnregisterAddFragment")
public class UserManageUnregisterAddFragment extends BaseFragment<UserManageUnregisterAddPresenter> implements UserNationalityContract.View {
    /**
     * Builds the option and date pickers and keeps them by view id; checkInput and the status
     * listener call getOptionPickers() to tell whether the papers reply has built its pickers.
     */
    @Inject PickerHelper pickerHelper;
    @Inject LoadingHelper loadingDialog;
    @BindView(R.id.et_choose_status_registration) EditText mEtChooseStatusRegistration;
    @BindView(R.id.et_choose_type_registration_certificate) EditText mEtChooseTypeRegistrationCertificate;
    @BindView(R.id.et_enter_your_name) EditText mEtEnterYourName;
    @BindView(R.id.et_choose_nationality) EditText mEtChooseNationality;
    @BindView(R.id.et_enter_the_id_number) EditText mEtEnterTheIdNumber;
    @BindView(R.id.ll_choose_rent_time) LinearLayout mLLChooseRentTime;
    @BindView(R.id.et_choose_rent_time) EditText mEtChooseRentTime;
    @BindView(R.id.tv_tip_add_warning) TextView mTvTipAddWarning;
    @BindView(R.id.btn_save) Button mBtnSave;
    /**
     * Set from the "KeyBean" argument during setupFragmentComponent; rank, relationship id and
     * rental-house flag are all read from it later, so it must not be null.
     */
    @Autowired(name = "KeyBean") KeyBean keyBean;

    /**
     * Current picker selections, null until chosen; changing the status clears papersBean and
     * nationalityBean so choices from an older papers list cannot be submitted.
     */
    private StatusBean statusBean;
    private PapersBean papersBean;
    private NationalityBean nationalityBean;

    /**
     * Builds the Dagger component with this fragment as the view, which fills pickerHelper and
     * loadingDialog, then runs ARouter injection for keyBean.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerUserManageUnregisterAddComponent
                .builder()
                .appComponent(appComponent)
                .userManageUnregisterAddModule(new UserManageUnregisterAddModule(this))
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate((R.layout.key_fragment_user_manage_unregister_add), container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initListeners();
    }

    private void initListeners() {
        // Rank 1 is the only rank that shows the rent-time row, and checkInput and
        // buildRequestParams follow the same rule for requiring and sending an end date.
        if (keyBean.getRank() == 1) {
            mLLChooseRentTime.setVisibility(View.VISIBLE);
        }
        mEtChooseStatusRegistration.setOnClickListener(v -> pickerHelper.showOptionPicker(mEtChooseStatusRegistration));
        mEtChooseTypeRegistrationCertificate.setOnClickListener(v -> pickerHelper.showOptionPicker(mEtChooseTypeRegistrationCertificate));
        mEtChooseNationality.setOnClickListener(v -> pickerHelper.showOptionPicker(mEtChooseNationality));
        // The renewal date picker allows dates from the current moment up to five years ahead,
        // with both bounds taken from getRentalDate.
        pickerHelper.datePicker(mEtChooseRentTime)
                .setStartDate(PickerHelper.formatDate(getRentalDate(true)))
                .setEndDate(PickerHelper.formatDate(getRentalDate(false)))
                .setTitle("选择续租日期")
                .setup();
        mEtChooseRentTime.setOnClickListener(v -> pickerHelper.showDatePicker(mEtChooseRentTime));
        mBtnSave.setOnClickListener(v -> {
            if (checkInput()) {
                // Flag 0 first loads this relationship's records with status 1 and lets
                // showUsersPage decide between choosing a tenant and submitting; any other flag
                // submits at once. The button's id is passed to the loading dialog.
                if (keyBean.getRentalHouseFlag() == 0) {
                    UserManageRequestBean bean = new UserManageRequestBean();
                    bean.setRank(keyBean.getRank());
                    bean.setRelationshipId(keyBean.getRelationshipId());
                    bean.setStatus(1);
                    mPresenter.loadRecords(buildRequestParams(), bean
                            , LoadingHelper.builder().setMessage("正在查找已入住人数中...").setId(v.getId()).build());
                } else {
                    mPresenter.submit(buildRequestParams(), keyBean
                            , LoadingHelper.builder().setMessage("正在保存中...").setId(v.getId()).build());
                }
            }
        });
    }

    /**
     * true returns the current time; false returns the same moment shifted by Calendar.YEAR, so a
     * start in year N gives an end in year N+5.
     */
    public Date getRentalDate(boolean first) {
        if (first) {
            return Calendar.getInstance().getTime();
        } else {
            Calendar o = Calendar.getInstance();
            //时间延后5年
            o.add(Calendar.YEAR, 5);
            return o.getTime();
        }
    }

    /**
     * Any failure shows a toast and returns false. If the document-type or nationality picker has
     * not been built yet, the papers reply has not arrived, and the network message is shown.
     */
    public boolean checkInput() {
        if (pickerHelper.getOptionPickers().get(mEtChooseNationality.getId()) != null
                && pickerHelper.getOptionPickers().get(mEtChooseTypeRegistrationCertificate.getId()) != null) {
            // Since && binds tighter than ||, an empty rent date fails only when rank is 1; the
            // three selections, name and ID number are always required.
            if (ArmsUtils.isEmpty(statusBean) || ArmsUtils.isEmpty(papersBean) || ArmsUtils.isEmpty(nationalityBean)
                    || mEtEnterYourName.getText().toString().trim().isEmpty()
                    || mEtEnterTheIdNumber.getText().toString().trim().isEmpty()
                    || mEtChooseRentTime.getText().toString().trim().isEmpty() && keyBean.getRank() == 1) {
                showMessage("有信息未填写，请填写后提交");
                return false;
            }

            // Papers id "10" requires a number that passes IdCardUtils.isValidIdCard; any other
            // papers id rejects a number that passes.
            if (papersBean.getPapers_id().equals("10")) {
                if (!IdCardUtils.isValidIdCard(mEtEnterTheIdNumber.getText().toString().trim())) {
                    showMessage("身份证号有误，请重新输入");
                    return false;
                }
            } else {
                if (IdCardUtils.isValidIdCard(mEtEnterTheIdNumber.getText().toString().trim())) {
                    showMessage("您输入的证件号码是身份证，请选择中国公民绑定信息。");
                    return false;
                }
            }
        } else {
            showMessage("请求服务器失败，暂无数据，请检查网络");
            return false;
        }
        return true;
    }

    /**
     * Puts the current choices and trimmed text into the request map; a null choice becomes a null
     * value, though checkInput has already rejected those before any save.
     */
    private HashMap<String, Object> buildRequestParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ownerType", statusBean == null ? null : statusBean.getStatus_id()); //登记身份
        map.put("idType", papersBean == null ? null : papersBean.getPapers_id()); //登记证件
        map.put("nationality", nationalityBean == null ? null : nationalityBean.getNationality_id()); //国籍
        map.put("name", mEtEnterYourName.getText().toString().trim()); //姓名
        map.put("idNumber", mEtEnterTheIdNumber.getText().toString().trim()); //证件号
        map.put("relationshipId", keyBean.getRelationshipId()); //关联Id
        map.put("isRegister", 1);
        // endDate is sent only for rank 1, matching the rule in checkInput.
        if (keyBean.getRank() == 1) {
            map.put("endDate", mEtChooseRentTime.getText().toString().trim()); //租客
        }
        return map;
    }

    /**
     * Builds the status picker each time the page becomes visible while no status has been chosen;
     * pickerHelper and mPresenter must already be injected by then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (statusBean == null) {
                showStatusPicker();
            }
        }
    }

    private void showStatusPicker() {
        pickerHelper.optionPicker(mEtChooseStatusRegistration)
                .setOptions(mPresenter.getStatusList())
                .setTitle("选择登记身份")
                .setSelector(new PickerHelper.ItemMatcher() {
                    @Override
                    public boolean matches(IPickerViewData item) {
                        return true;
                    }
                })
                .setItemListener(new PickerHelper.ItemSelectListener() {
                    @Override
                    public void onItemSelected(IPickerViewData item) {
                        // Picking the same status again is ignored only when both dependent
                        // pickers already exist, so repeating a status after a failed papers load
                        // tries the load again.
                        if (statusBean != null && statusBean.getStatus_id() == ((StatusBean) item).getStatus_id()
                                && pickerHelper.getOptionPickers().get(mEtChooseTypeRegistrationCertificate.getId()) != null &&
                                pickerHelper.getOptionPickers().get(mEtChooseNationality.getId()) != null) {
                            return;
                        }
                        statusBean = (StatusBean) item;
                        // Clears the dependent pickers and their choices before reloading papers
                        // for the new status.
                        pickerHelper.resetPicker(mEtChooseTypeRegistrationCertificate);
                        pickerHelper.resetPicker(mEtChooseNationality);
                        papersBean = null;
                        nationalityBean = null;
                        mPresenter.loadPapers(statusBean.getStatus_id());
                    }
                })
                .setup();
    }

    @Override
    public void showLoading(Bundle bundle) {
        loadingDialog.show(bundle);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showUsersPageFail() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message before any toast is shown.
        checkNotNull(message);
        ArmsUtils.makeText(getActivity(), message);
    }

    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onAddUsersSuccess() {
        EventPoster.postKeyRefresh(keyBean);
        finishActivity();
    }

    @Override
    public void showNationalityPapers(NationalityPapersListBean beanList) {
        pickerHelper.optionPicker(mEtChooseTypeRegistrationCertificate)
                .setOptions(beanList.getPapers())
                .setTitle("选择登记证件类型")
                .setSelector(new PickerHelper.ItemMatcher() {
                    @Override
                    public boolean matches(IPickerViewData item) {
                        return true;
                    }
                })
                .setItemListener(new PickerHelper.ItemSelectListener() {
                    @Override
                    public void onItemSelected(IPickerViewData item) {
                        papersBean = (PapersBean) item;
                        // Papers id "10" limits input to 18 characters through IdCardInputFilter,
                        // and other ids drop all filters. Setting the text again passes the
                        // current text through the new filters, so switching to "10" also trims
                        // what was typed before.
                        if (papersBean.getPapers_id().equals("10")) {
                            mEtEnterTheIdNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new IdCardInputFilter()});
                            mEtEnterTheIdNumber.setText(mEtEnterTheIdNumber.getText());
                        } else {
                            mEtEnterTheIdNumber.setFilters(new InputFilter[]{});
                            mEtEnterTheIdNumber.setText(mEtEnterTheIdNumber.getText());
                        }
                    }
                })
                .setup();

        pickerHelper.optionPicker(mEtChooseNationality)
                .setOptions(beanList.getNationality())
                .setTitle("选择国籍")
                .setSelector(new PickerHelper.ItemMatcher() {
                    @Override
                    public boolean matches(IPickerViewData item) {
                        return true;
                    }
                })
                .setItemListener(new PickerHelper.ItemSelectListener() {
                    @Override
                    public void onItemSelected(IPickerViewData item) {
                        nationalityBean = (NationalityBean) item;
                    }
                })
                .setup();
    }

    @Override
    public void showUsersPage(HashMap<String, Object> resMap, List<UserManageBean> recordList, UserManageRequestBean requestBean) {
        if (recordList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Map", resMap);
            bundle.putParcelableArrayList("UserManageBeanList", (ArrayList<? extends Parcelable>) recordList);
            Router.builder()
                    .title("选择房客")
                    .navigate("/key/UserManageLiveRelationshipActivity")
                    .withParcelable("KeyBean", keyBean)
                    .withBundle("Bundle", bundle)
                    .withParcelable("UserManageRequestBean", requestBean)
                    .navigation();
        } else {
            mPresenter.submit(resMap, keyBean
                    , LoadingHelper.builder().setMessage("正在保存中...").setId(mBtnSave.getId()).build());
        }
    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void onUpdateFail() {

    }
}
