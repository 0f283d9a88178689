/*
 * Lets a user bind identity details to an account: they pick a registration status, then a
 * certificate type and a nationality, and type a name and ID number. The presenter loads the
 * certificate and nationality lists for the chosen status. The picks live in the status, papers
 * and nationality fields, and choosing a different status clears the two dependent picks and
 * fetches their lists again. On submit, checkInput validates, buildBindingParams assembles the
 * request map from the picks, the text fields, loginUser and the push registration id, and the
 * presenter binds. On success it routes to the home screen.
 */
package com.eltanex.login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.R;
import com.eltanex.login.di.DaggerLoginBindComponent;
import com.eltanex.login.di.module.LoginBindModule;
import com.eltanex.login.mvp.contract.LoginBindContract;
import com.eltanex.login.mvp.model.api.entity.LoginUserBean;
import com.eltanex.login.mvp.presenter.LoginBindPresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.digest.IdCardUtils;
import com.eltanex.sdk.utils.filter.IdCardInputFilter;
import com.eltanex.sdk.utils.picker.PickerHelper;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.app.service.JPushService;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.eltanex.service.mine.entity.NationalityBean;
import com.eltanex.service.mine.entity.NationalityPapersListBean;
import com.eltanex.service.mine.entity.PapersBean;
import com.eltanex.service.mine.entity.StatusBean;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 登录账号绑定页面
 */
@Route(path = "/login/LoginBindActivity")
public class LoginBindActivity extends BaseActivity<LoginBindPresenter> implements LoginBindContract.View {

    @BindView(R.id.et_choose_status_registration)
    EditText mEtChooseStatusRegistration;
    @BindView(R.id.et_choose_type_registration_certificate)
    EditText mEtChooseTypeRegistrationCertificate;
    @BindView(R.id.et_enter_your_name)
    EditText mEtEnterYourName;
    @BindView(R.id.et_choose_nationality)
    EditText mEtChooseNationality;
    @BindView(R.id.et_enter_the_id_number)
    EditText mEtEnterTheIdNumber;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.toolbar_action)
    TextView mTvAction;
    /**
     * Current picks; each is null until chosen, and papers and nationality go back to null
     * whenever a different status is picked.
     */
    private StatusBean status;
    private PapersBean papers;
    private NationalityBean nationality;
    /**
     * Keeps one option picker per view id; getOptionPickers() returning null for a field's id
     * means that field's picker was never set up.
     */
    @Inject
    PickerHelper selectionHelper;
    @Inject
    LoadingHelper loadingDialog;
    @Inject
    AppManager appManager;

    /**
     * Set from the launching Intent by ARouter; buildBindingParams reads phone and loginflag from
     * it, so the screen needs this extra.
     */
    @Autowired(name = "login_user_bean")
    LoginUserBean loginUser;

    @Autowired(name = "/login/service/UserBeanServiceImpl")
    UserBeanService userBeanService;
    @Autowired(name = "/app/service/JPushServiceImp")
    JPushService jPushService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLoginBindComponent
                .builder()
                .appComponent(appComponent)
                .loginBindModule(new LoginBindModule(this))
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.eltanex.login.R.layout.login_activity_login_bind;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupListeners();
    }

    /**
     * Only the status picker gets options here; the certificate and nationality pickers are set up
     * in getNationalityPapersListSuccess once a status has been fetched.
     */
    private void setupListeners() {
        /* 选择状态配置 */
        setupStatusPicker();
        mEtChooseStatusRegistration.setOnClickListener(view -> selectionHelper.showOptionPicker(mEtChooseStatusRegistration));
        /* 选择证件类型配置 */
        mEtChooseTypeRegistrationCertificate.setOnClickListener(view -> selectionHelper.showOptionPicker(mEtChooseTypeRegistrationCertificate));
        /* 选择国籍配置 */
        mEtChooseNationality.setOnClickListener(view -> selectionHelper.showOptionPicker(mEtChooseNationality));
        // The request goes out only when checkInput passes; the LoadingHelper bundle carries a
        // progress message and the button's view id to the presenter.
        mBtnSubmit.setOnClickListener(view -> {
            if (checkInput()) {
                mPresenter.bindAccount(buildBindingParams(), userBeanService, LoadingHelper.builder()
                        .setMessage("\u6b63\u5728\u7ed1\u5b9a\u4e2d...")
                        .setId(view.getId())
                        .build());
            }
        });
    }

    private void setupStatusPicker() {
        selectionHelper.optionPicker(mEtChooseStatusRegistration)
                .setOptions(mPresenter.getStatusList())
                .setTitle("\u9009\u62e9\u767b\u8bb0\u8eab\u4efd")
                .setItemListener(item -> {
                    StatusBean selectedStatus = (StatusBean) item;
                    // Fetches again when nothing was picked yet, when the status id changed, or
                    // when either dependent picker is missing, for example after a failed fetch.
                    // Picking the same status again after a successful load keeps the current
                    // choices.
                    if (status == null
                            || status.getStatus_id() != selectedStatus.getStatus_id()
                            || selectionHelper.getOptionPickers().get(mEtChooseTypeRegistrationCertificate.getId()) == null
                            || selectionHelper.getOptionPickers().get(mEtChooseNationality.getId()) == null) {
                        /* 选择完状态就刷新之前的配置 */
                        status = selectedStatus;
                        // Clearing the old picks first keeps a certificate type or nationality
                        // chosen for the previous status from being validated or submitted.
                        selectionHelper.resetPicker(mEtChooseTypeRegistrationCertificate);
                        selectionHelper.resetPicker(mEtChooseNationality);
                        papers = null;
                        nationality = null;
                        // The lists arrive in getNationalityPapersListSuccess; if the fetch fails,
                        // nothing is set up.
                        mPresenter.fetchNationalityPapers(status.getStatus_id());
                    }
                })
                .setup();
    }

    /**
     * Checks run in order and stop at the first failure. A missing dependent picker gets its own
     * message before the empty-field check, and the ID rule runs only after papers is known to be
     * set.
     */
    public boolean checkInput() {
        if (selectionHelper.getOptionPickers().get(mEtChooseNationality.getId()) == null
                || selectionHelper.getOptionPickers().get(mEtChooseTypeRegistrationCertificate.getId()) == null) {
            showMessage("\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25\uff0c\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            return false;
        }
        if (ArmsUtils.isEmpty(status)
                || ArmsUtils.isEmpty(papers)
                || ArmsUtils.isEmpty(nationality)
                || mEtEnterYourName.getText().toString().trim().isEmpty()
                || mEtEnterTheIdNumber.getText().toString().trim().isEmpty()) {
            showMessage("\u6709\u4fe1\u606f\u672a\u586b\u5199\uff0c\u8bf7\u586b\u5199\u540e\u63d0\u4ea4");
            return false;
        }
        /* 身份证号码验证 */
        if (papers.getPapers_id().equals("10")) {
            if (!IdCardUtils.isValidIdCard(mEtEnterTheIdNumber.getText().toString().trim())) {
                showMessage("\u8eab\u4efd\u8bc1\u53f7\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                return false;
            }
        } else {
            if (IdCardUtils.isValidIdCard(mEtEnterTheIdNumber.getText().toString().trim())) {
                showMessage("\u60a8\u8f93\u5165\u7684\u8bc1\u4ef6\u53f7\u7801\u662f\u8eab\u4efd\u8bc1\uff0c\u8bf7\u9009\u62e9\u4e2d\u56fd\u516c\u6c11\u7ed1\u5b9a\u4fe1\u606f\u3002");
                return false;
            }
        }
        return true;
    }

    /**
     * Name and ID number are trimmed the same way checkInput trims them, so the validated text is
     * what gets sent; loginUser must be non-null here.
     */
    private HashMap<String, Object> buildBindingParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ownerType", status == null ? null : status.getStatus_id());
        params.put("idType", papers == null ? null : papers.getPapers_id());
        params.put("nationality", nationality == null ? null : nationality.getNationality_id());
        params.put("phone", loginUser.getPhone());
        params.put("loginflag", loginUser.getLoginflag());
        params.put("name", mEtEnterYourName.getText().toString().trim());
        params.put("idNumber", mEtEnterTheIdNumber.getText().toString().trim());
        params.put("registrationId", jPushService.getRegistrationId());
        return params;
    }

    @Override
    public void showLoading(Bundle loadingBundle) {
        loadingDialog.show(loadingBundle);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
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
     * Both dependent pickers are built from one response, so they appear together, and checkInput
     * treats either one missing as no data loaded.
     */
    @Override
    public void getNationalityPapersListSuccess(NationalityPapersListBean data) {
        selectionHelper.optionPicker(mEtChooseTypeRegistrationCertificate)
                .setOptions(data.getPapers())
                .setTitle("\u9009\u62e9\u767b\u8bb0\u8bc1\u4ef6\u7c7b\u578b")
                .setItemListener(item -> {
                    papers = (PapersBean) item;
                    // Type "10" limits the ID field to 18 characters and adds IdCardInputFilter;
                    // any other type clears every filter. Setting the text to itself pushes the
                    // existing input through the new filters, so a 20-character entry becomes 18
                    // characters on switching to type "10".
                    if (papers.getPapers_id().equals("10")) {
                        mEtEnterTheIdNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new IdCardInputFilter()});
                        mEtEnterTheIdNumber.setText(mEtEnterTheIdNumber.getText());
                    } else {
                        mEtEnterTheIdNumber.setFilters(new InputFilter[0]);
                        mEtEnterTheIdNumber.setText(mEtEnterTheIdNumber.getText());
                    }

                })
                .setup();
        selectionHelper.optionPicker(mEtChooseNationality)
                .setOptions(data.getNationality())
                .setTitle("\u9009\u62e9\u56fd\u7c4d")
                .setItemListener(item -> {
                    nationality = (NationalityBean) item;
                })
                .setup();
    }

    /**
     * Nothing is set up on failure, so checkInput keeps blocking submission until another status
     * pick triggers a new fetch.
     */
    @Override
    public void getNationalityPapersListFail() {
    }

    /**
     * The home screen gets is_need_show_set_password_dialog as true only when getHavePassword() is
     * 0; any other value passes false.
     */
    @Override
    public void setBindingMessageSuccess(UserBean userBean) {
        /* 绑定完成，之后跳转首页 */
        Router.builder()
                .visible(true)
                .transparent(false)
                .navigate("/home/HomeActivity")
                .withBoolean("is_need_show_set_password_dialog", userBean.getHavePassword() == 0)
                .navigation(this, new NavCallback() {
                    // Once the home screen has been reached, appManager.killAll is called with
                    // HomeActivity's class name.
                    @Override
                    public void onArrival(Postcard postcard) {
                        appManager.killAll("com.eltanex.home.mvp.ui.activity.HomeActivity");
                    }
                });
    }

    @Override
    public void setBindingMessageFail() {
    }

    @Override
    public void showLoading() {
    }

}
