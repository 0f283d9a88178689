/*
 * Screen for editing a user's registration identity, certificate type, nationality, real name and
 * ID number. The incoming userInfo seeds the form: name and number go straight into text fields,
 * while the three pickers preselect their matching items. Choosing an identity asks the presenter
 * for the certificate and nationality lists, and the success callback for those lists builds the
 * two dependent pickers. Save runs checkInput, then a verification-code dialog, then sends
 * createMap's values to the presenter. On success a user-info refresh event is posted and the
 * screen closes.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.interfaces.IPickerViewData;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.mine.R;
import com.eltanex.mine.R2;
import com.eltanex.mine.app.verify.VerifyCodeHelper;
import com.eltanex.mine.di.component.DaggerUserEditNameComponent;
import com.eltanex.mine.di.UserEditNameModule;
import com.eltanex.mine.mvp.contract.UserEditNameContract;
import com.eltanex.mine.mvp.model.entity.UserInfoBean;
import com.eltanex.mine.mvp.presenter.UserEditNamePresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.digest.IdCardUtils;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.filter.IdCardInputFilter;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.service.mine.entity.NationalityBean;
import com.eltanex.service.mine.entity.NationalityPapersListBean;
import com.eltanex.service.mine.entity.PapersBean;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The caller must put a UserInfoBean extra under the key "UserInfoBean", because the picker
 * matchers, checkInput and fillUserInfo dereference userInfo without a null check.
 */
@Route(path = "/mine/UserEditNameActivity")
public class UserEditNameActivity extends BaseActivity<UserEditNamePresenter> implements UserEditNameContract.View {


    /**
     * 外部参数
     */
    @Autowired(name = "UserInfoBean")
    UserInfoBean userInfo;

    /**
     * 弹窗
     */
    @Inject
    LoadingHelper loadingDialog;
    /**
     * Holds the option pickers looked up by each EditText's view id; a null lookup in this class
     * means that field's picker has not been set up yet.
     */
    @Inject
    PickerHelper optionsPicker;
    /**
     * Asks for a verification code before saving; the confirmed code goes into createMap under the
     * key "code".
     */
    @Inject
    VerifyCodeHelper verifyCodeDialog;


    /*----------------------------------------------------------------------------------
        Lifecycle Methods
      -----------------------------------------------------------------------------------*/
    @SuppressWarnings("all")
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger fills the @Inject helpers first, then ARouter fills userInfo from the Intent.
        // Both must finish before initData, which reads userInfo and uses the helpers.
        DaggerUserEditNameComponent.builder().appComponent(appComponent).userEditNameModule(new UserEditNameModule(this)).build().inject(this);
        ARouter.getInstance().inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout that holds the views bound by the @BindView fields below.
        return R.layout.mine_activity_user_edit_name;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupListeners();
    }


    /*----------------------------------------------------------------------------------
        Init Methods
      -----------------------------------------------------------------------------------*/
    @BindView(R2.id.et_choose_status_registration)
    EditText mEtChooseStatusRegistration;
    @BindView(R2.id.et_choose_type_registration_certificate)
    EditText mEtChooseTypeRegistrationCertificate;
    @BindView(R2.id.et_enter_your_name)
    EditText mEtEnterYourName;
    @BindView(R2.id.et_choose_nationality)
    EditText mEtChooseNationality;
    @BindView(R2.id.et_enter_the_id_number)
    EditText mEtEnterTheIdNumber;
    @BindView(R2.id.btn_save)
    Button mBtnSave;

    /**
     * Current picker choices, each null until its picker's item listener fires. Choosing a
     * different status clears selectedPapers and selectedNationality.
     */
    private StatusBean selectedStatus;
    private PapersBean selectedPapers;
    private NationalityBean selectedNationality;


    /**
     * The status picker is built before the click listeners are attached. The certificate and
     * nationality pickers only exist after the list request that a status selection triggers has
     * succeeded.
     */
    private void setupListeners() {
        setupStatusPicker();

        fillUserInfo();

        // Each click opens the picker registered for that field; until a field's picker is set up,
        // showOptionPicker has no entry for it.
        mEtChooseStatusRegistration.setOnClickListener(view -> optionsPicker.showOptionPicker(mEtChooseStatusRegistration));
        mEtChooseTypeRegistrationCertificate.setOnClickListener(view -> optionsPicker.showOptionPicker(mEtChooseTypeRegistrationCertificate));
        mEtChooseNationality.setOnClickListener(view -> optionsPicker.showOptionPicker(mEtChooseNationality));

        // Save path: checkInput must pass, then the code dialog is shown, and only its confirm
        // callback submits anything.
        mBtnSave.setOnClickListener(view -> {
            if (checkInput()) {
                verifyCodeDialog.show(new VerifyCodeHelper.OnCodeConfirmListener() {
                    @Override
                    public void onConfirm(String code) {
                        // The loading options carry the save button's id, so the loading dialog
                        // shown through showLoading(Bundle) is tied to this button.
                        mPresenter.setUserInfo(createMap(code), LoadingHelper.builder().setMessage("正在保存中...").setId(view.getId()).build());
                    }
                });
            }
        });
    }


    /**
     * Options come from the presenter. The matcher preselects the status whose id equals
     * userInfo.getOwnerType(), e.g. ownerType 2 selects the item with status id 2.
     */
    private void setupStatusPicker() {
        optionsPicker.optionPicker(mEtChooseStatusRegistration).setOptions(mPresenter.getStatusBeans()).setTitle("选择登记身份").setSelector(new PickerHelper.ItemMatcher() {
            @Override
            public boolean matches(IPickerViewData item) {
                StatusBean bean = (StatusBean) item;
                return bean.getStatus_id() == userInfo.getOwnerType();
            }
        }).setItemListener(new PickerHelper.ItemSelectListener() {
            @Override
            public void onItemSelected(IPickerViewData item) {
                // Returns early only when the same status is picked again and both dependent
                // pickers already exist. A first pick, a different status, or a missing dependent
                // picker falls through and rebuilds them.
                if (!(selectedStatus == null || selectedStatus.getStatus_id() != ((StatusBean) item).getStatus_id() || optionsPicker.getOptionPickers().get(mEtChooseTypeRegistrationCertificate.getId()) == null || optionsPicker.getOptionPickers().get(mEtChooseNationality.getId()) == null)) {
                    return;
                }
                selectedStatus = (StatusBean) item;
                // Drops the stale certificate and nationality pickers and choices, so they can't
                // mix with the lists for the new status.
                optionsPicker.resetPicker(mEtChooseTypeRegistrationCertificate);
                optionsPicker.resetPicker(mEtChooseNationality);
                selectedPapers = null;
                selectedNationality = null;
                // Its success or fail arrives in getNationalityPapersListSuccess or
                // getNationalityPapersListFail.
                mPresenter.fetchNationalityPapersList(selectedStatus.getStatus_id());
            }
        }).setup();
    }


    /**
     * Only the two free-text fields are filled here; the picker fields get their values through
     * the matchers.
     */
    private void fillUserInfo() {
        mEtEnterYourName.setText(userInfo.getName());
        mEtEnterTheIdNumber.setText(userInfo.getIdNumber());
    }


    /*----------------------------------------------------------------------------------
        Interface Methods
      -----------------------------------------------------------------------------------*/
    public boolean checkInput() {

        // A missing dependent picker means the list request never succeeded, so a network-failure
        // message is shown instead of validating.
        if (optionsPicker.getOptionPickers().get(mEtChooseNationality.getId()) == null || optionsPicker.getOptionPickers().get(mEtChooseTypeRegistrationCertificate.getId()) == null) {
            showMessage("请求服务器失败，暂无数据，请检查网络");
            return false;
        }

        boolean unchanged = true;
        // 1 means the identity is unchanged. If the stored ownerType is -1, the result is 1 only
        // when no status is selected. Otherwise it is 1 only when the selected id equals the
        // stored one, with -1 standing in when nothing is selected. Example: stored 2 and selected
        // id 2 give 1; stored 2 and selected id 3 give 0.
        int ownerType = userInfo.getOwnerType() == -1 ? selectedStatus == null ? 1 : 0 : userInfo.getOwnerType() == (selectedStatus == null ? -1 : selectedStatus.getStatus_id()) ? 1 : 0;

        unchanged &= ownerType != 0;
        // Each line ANDs in whether one field still matches userInfo. A null stored value counts
        // as equal to no choice or blank text, and the text fields are compared after trimming.
        unchanged &= userInfo.getIdType() == null ? (selectedPapers == null) : userInfo.getIdType().equals(selectedPapers == null ? null : selectedPapers.getPapers_id());
        unchanged &= userInfo.getNationality() == null ? selectedNationality == null : userInfo.getNationality().equals(selectedNationality == null ? null : selectedNationality.getNationality_id());
        unchanged &= userInfo.getName() == null ? mEtEnterYourName.getText().toString().trim().isEmpty() : userInfo.getName().trim().equals(mEtEnterYourName.getText().toString().trim());
        unchanged &= userInfo.getIdNumber() == null ? mEtEnterTheIdNumber.getText().toString().trim().isEmpty() : userInfo.getIdNumber().trim().equals(mEtEnterTheIdNumber.getText().toString().trim());

        // Refuses a save with a "personal info unchanged" message when every field matches the
        // stored user info.
        if (unchanged) {
            showMessage("个人信息未改变，请检查");
            return false;
        }

        boolean invalid = false;
        // Any missing picker choice or blank trimmed text field fails the check with a "fill in
        // all fields" message.
        invalid |= ArmsUtils.isEmpty(selectedStatus) || ArmsUtils.isEmpty(selectedPapers) || ArmsUtils.isEmpty(selectedNationality);
        invalid |= mEtEnterYourName.getText().toString().trim().isEmpty() || mEtEnterTheIdNumber.getText().toString().trim().isEmpty();
        if (invalid) {
            showMessage("有信息未填写，请填写后提交");
            return false;
        }

        // When the certificate id is "10", the number must pass IdCardUtils.isValidIdCard.
        if (selectedPapers.getPapers_id().equals("10")) {
            if (!IdCardUtils.isValidIdCard(mEtEnterTheIdNumber.getText().toString().trim())) {
                showMessage("身份证号有误，请重新输入");
                return false;
            }
        } else {
            // For any other certificate type, a number that does pass isValidIdCard is rejected,
            // with a message asking the user to pick the citizen binding instead.
            if (IdCardUtils.isValidIdCard(mEtEnterTheIdNumber.getText().toString().trim())) {
                showMessage("您输入的证件号码是身份证，请选择中国公民绑定信息。");
                return false;
            }
        }
        return true;
    }


    /**
     * Builds the request body. Picker fields become their ids, or null when nothing is chosen, and
     * the text fields are trimmed. Reached from save only after checkInput has passed, so all
     * three choices are non-null there.
     */
    public HashMap<String, Object> createMap(String code) {
        HashMap<String, Object> postMap = new HashMap<>();

        // 选择登记身份,证件类型,国籍,真实姓名,证件号码,验证码
        postMap.put("ownerType", (selectedStatus == null ? null : selectedStatus.getStatus_id()));
        postMap.put("idType", (selectedPapers == null ? null : selectedPapers.getPapers_id()));
        postMap.put("nationality", (selectedNationality == null ? null : selectedNationality.getNationality_id()));
        postMap.put("name", mEtEnterYourName.getText().toString().trim());
        postMap.put("idNumber", mEtEnterTheIdNumber.getText().toString().trim());
        postMap.put("code", code);
        return postMap;
    }


    /*----------------------------------------------------------------------------------
        getNationalityPapersListSuccess Methods
      -----------------------------------------------------------------------------------*/
    @Override
    public void getNationalityPapersListFail() {

    }


    @Override
    public void getNationalityPapersListSuccess(NationalityPapersListBean bean) {

        // Certificate picker. The matcher preselects the stored idType only when the selected
        // status equals the stored ownerType. For any other status every item matches.
        optionsPicker.optionPicker(mEtChooseTypeRegistrationCertificate).setOptions(bean.getPapers()).setTitle("选择登记证件类型").setDisableIfSingle(true).setSelector(new PickerHelper.ItemMatcher() {
            @Override
            public boolean matches(IPickerViewData item) {
                if (selectedStatus.getStatus_id() == userInfo.getOwnerType()) {
                    return ((PapersBean) item).getPapers_id().equals(userInfo.getIdType());
                }
                return true;
            }
        }).setItemListener(new PickerHelper.ItemSelectListener() {
            @Override
            public void onItemSelected(IPickerViewData item) {
                // Id "10" limits the number field to 18 characters plus IdCardInputFilter; other
                // types clear all filters. Setting the text to itself makes the new filters apply
                // to what is already typed, because TextView runs its filters on setText.
                selectedPapers = (PapersBean) item;
                if (selectedPapers.getPapers_id().equals("10")) {
                    mEtEnterTheIdNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new IdCardInputFilter()});
                    mEtEnterTheIdNumber.setText(mEtEnterTheIdNumber.getText());
                } else {
                    mEtEnterTheIdNumber.setFilters(new InputFilter[]{});
                    mEtEnterTheIdNumber.setText(mEtEnterTheIdNumber.getText());
                }
            }
        }).setup();


        // Nationality picker, built on the same rule: the stored nationality is preselected only
        // while the status is unchanged.
        optionsPicker.optionPicker(mEtChooseNationality).setOptions(bean.getNationality()).setTitle("选择国籍").setDisableIfSingle(true).setSelector(new PickerHelper.ItemMatcher() {
            @Override
            public boolean matches(IPickerViewData item) {

                if (selectedStatus.getStatus_id() == userInfo.getOwnerType()) {
                    return ((NationalityBean) item).getNationality_id().equals(userInfo.getNationality());
                }
                return true;
            }
        }).setItemListener(new PickerHelper.ItemSelectListener() {
            @Override
            public void onItemSelected(IPickerViewData item) {
                selectedNationality = (NationalityBean) item;
            }
        }).setup();
    }


    /*----------------------------------------------------------------------------------
        setUserInfoSuccess Methods
      -----------------------------------------------------------------------------------*/
    @Override
    public void setUserInfoFail() {

    }


    @Override
    public void setUserInfoSuccess() {
        // Other screens get a refresh event before this one closes.
        EventPoster.postUserInfoRefresh(true);
        killMyself();
    }


    /*----------------------------------------------------------------------------------
        Common Methods
      -----------------------------------------------------------------------------------*/
    @Override
    public void showLoading(Bundle bundle) {
        // Shows the loading dialog with the options the presenter passes back; hideLoading
        // dismisses it.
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
    public void showMessage(@NonNull String message) {
        // A null message throws here, before anything is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }


    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws before ArmsUtils starts the activity.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    public void killMyself() {
        finish();
    }

}
