/*
 * Screen where the user enters and confirms a password for a phone number; the presenter then
 * submits it and the screen routes onward. phone and registerStatus arrive through ARouter
 * injection in setupActivityComponent. registerStatus then drives three dispatchCodeType calls:
 * one sets the title and login button, one sets the agreement row and save label, and one in
 * nextSuccess picks where to go after a successful save. Typing in either field re-runs
 * updateSubmitState, which gates the save button. Tapping save checks that both entries match
 * before calling submitPassword, and the presenter answers through nextSuccess and the loading and
 * message methods.
 */
package com.eltanex.register.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.register.R;
import com.eltanex.register.R2;
import com.eltanex.register.component.DaggerPasswordSetComponent;
import com.eltanex.register.di.module.PasswordSetModule;
import com.eltanex.register.mvp.contract.PasswordSetContract;
import com.eltanex.register.mvp.presenter.CodeTypeCallbacks;
import com.eltanex.register.mvp.presenter.PasswordSetPresenter;
import com.eltanex.register.mvp.presenter.PhoneCodeVerifyPresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.res.view.text.UnderLineTextView;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.filter.NoChineseEmojiFilter;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.login.service.UserBeanService;

@Route(path = "/register/PasswordSetActivity")
public class PasswordSetActivity extends BaseActivity<PasswordSetPresenter> implements PasswordSetContract.View {

    @BindView(R2.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R2.id.toolbar_login)
    Button mBtnToolbarLogin;
    @BindView(R2.id.et_input_password)
    EditText mEtInputPassword;
    @BindView(R2.id.et_input_password_again)
    EditText mEtInputPasswordAgain;
    @BindView(R2.id.ll_password_error)
    LinearLayout mLLPasswordError;
    @BindView(R2.id.cbx_show_password)
    CheckBox mCbxShowPassword;
    @BindView(R2.id.btn_save)
    Button mBtnSave;
    @BindView(R2.id.tv_user_agreement)
    UnderLineTextView mTvUserAgreement;
    @BindView(R2.id.ll_user_agreement)
    LinearLayout mLLUserAgreement;

    /**
     * Looked up by route path rather than by a plain key, and passed to the presenter on each
     * submit.
     */
    @Autowired(name = "/login/service/UserBeanServiceImpl")
    UserBeanService userBeanService;

    @Autowired(name = "phone")
    String phone;
    /**
     * Chooses which callback dispatchCodeType invokes in the toolbar setup, the listener setup and
     * nextSuccess, so all three always agree for a given status.
     */
    @Autowired(name = "status")
    int registerStatus;

    /**
     * Used by showLoading(Bundle) and hideLoading to show and dismiss progress while the presenter
     * works.
     */
    LoadingHelper loadingDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPasswordSetComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .passwordSetModule(new PasswordSetModule(this))
                .build()
                .inject(this);
        // Fills phone, registerStatus and userBeanService; setupToolbar, setupListeners and the
        // save click all read these fields.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.register_activity_password_set;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupToolbar();
        setupListeners();
    }

    /**
     * 标题栏设置
     */
    private void setupToolbar() {
        // Statuses routed to onTypeTwo or onTypeFour keep the login shortcut visible; those routed
        // to onTypeThree, onAltTypeFour or onAltTypeFive hide it.
        PhoneCodeVerifyPresenter.dispatchCodeType(registerStatus, new PhoneCodeVerifyPresenter.CodeTypeCallback() {
            @Override
            public void onTypeTwo() {
                mToolbarTitle.setText("注册");
                mBtnToolbarLogin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTypeFour() {
                mToolbarTitle.setText("找回密码");
                mBtnToolbarLogin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTypeThree() {
                mToolbarTitle.setText("设置密码");
                mBtnToolbarLogin.setVisibility(View.GONE);
            }

            @Override
            public void onAltTypeFour() {
                mToolbarTitle.setText("设置新密码");
                mBtnToolbarLogin.setVisibility(View.GONE);
            }

            @Override
            public void onAltTypeFive() {
                mToolbarTitle.setText("设置密码");
                mBtnToolbarLogin.setVisibility(View.GONE);
            }

            @Override
            public void notifyDone() {
                // Defers to the interface's default notifyDone, so this screen adds nothing of its
                // own at that point.
                PhoneCodeVerifyPresenter.CodeTypeCallback.super.notifyDone();
            }
        });

        // Goes to login and closes this screen only once the login screen has arrived.
        mBtnToolbarLogin.setOnClickListener(v -> {
            Router.builder()
                    .navigate("/login/LoginActivity")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // The keyboard is hidden against the content layout before finishing,
                            // so it does not linger over the login screen.
                            DeviceUtils.hideSoftKeyboard(PasswordSetActivity.this,
                                    findViewById(R.id.ll_content));
                            killMyself();
                        }
                    });
        });
    }

    private void setupListeners() {

        //实时监测输入, 控制按钮样式的变化
        final TextWatcher tw = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        };

        // Both fields share one watcher, so an edit in either field re-evaluates the button
        // against both values.
        mEtInputPassword.addTextChangedListener(tw);
        mEtInputPasswordAgain.addTextChangedListener(tw);
        // 设置输入框过滤
        mEtInputPassword.setFilters(new InputFilter[]{new NoChineseEmojiFilter(), new InputFilter.LengthFilter(12)});
        mEtInputPasswordAgain.setFilters(new InputFilter[]{new NoChineseEmojiFilter(), new InputFilter.LengthFilter(12)});

        mCbxShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // HideReturnsTransformationMethod shows the typed text plainly, while
                // PasswordTransformationMethod masks it; both fields always switch together.
                mEtInputPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                mEtInputPasswordAgain.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            }
        });

        PhoneCodeVerifyPresenter.dispatchCodeType(registerStatus, new PhoneCodeVerifyPresenter.CodeTypeCallback() {
            @Override
            public void onTypeTwo() {
                // Only statuses routed to onTypeTwo show the user agreement row and label the
                // button for registering.
                mLLUserAgreement.setVisibility(View.VISIBLE);
                mBtnSave.setText("注册");
            }

            @Override
            public void notifyDone() {
                // Overrides the default notifyDone to give the button the save-password label.
                mBtnSave.setText("保存密码");
            }

            @Override
            public void onTypeFour() {
                // The remaining statuses hand this callback to the shared CodeTypeCallbacks
                // helpers instead of changing views inline.
                CodeTypeCallbacks.onTypeFour(this);
            }

            @Override
            public void onTypeThree() {
                CodeTypeCallbacks.onTypeThree(this);
            }

            @Override
            public void onAltTypeFour() {
                CodeTypeCallbacks.onAltTypeFour(this);
            }

            @Override
            public void onAltTypeFive() {
                CodeTypeCallbacks.onAltTypeFive(this);
            }
        });

        mBtnSave.setOnClickListener(v -> {
            // Both values are trimmed before checking and comparing. For example, "abcdefgh " and
            // "abcdefgh" count as equal, and the trimmed value is what gets submitted.
            String password = mEtInputPassword.getText().toString().trim();
            String password_again = mEtInputPasswordAgain.getText().toString().trim();
            if (!password.isEmpty() && !password_again.isEmpty()) {
                // The loading message wraps the current toolbar title, e.g. a title of 注册 yields
                // "正在注册中...". The clicked view's id travels with it in the bundle handed to the
                // presenter.
                Bundle data = LoadingHelper.builder()
                        .setMessage("正在" + mToolbarTitle.getText().toString().trim() + "中...")
                        .setId(v.getId())
                        .build();
                if (password.equals(password_again)) {
                    mPresenter.submitPassword(phone, password, registerStatus, data, userBeanService);
                } else {
                    // On a mismatch, nothing is submitted; the error row stays visible until the
                    // next edit calls updateSubmitState.
                    mLLPasswordError.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                // Reached when either trimmed entry is empty; a toast then reminds the user of the
                // 8 to 12 character rule.
                this.showMessage("请输入8-12位密码");
            }
        });

        mTvUserAgreement.setOnClickListener(v -> {
            Router.builder().title("用户协议")
                    .navigate("/web/BrowserActivity")
                    .withString("url", mPresenter.getAboutUrl())
                    .navigation();
        });
    }

    /**
     * 更新保存按钮状态
     */
    private void updateSubmitState() {
        String password = mEtInputPassword.getText().toString().trim();
        String password_again = mEtInputPasswordAgain.getText().toString().trim();
        // Any edit clears a mismatch error from an earlier save attempt.
        mLLPasswordError.setVisibility(View.GONE);
        // The button is enabled only when both trimmed entries reach 8 characters. For example, 7
        // characters plus a trailing space counts as 7 and keeps the button disabled.
        mBtnSave.setEnabled((password.length() >= 8 && password_again.length() >= 8));
    }

    /**
     * Presenter callback after a successful submit; loginPhone is forwarded so other screens can
     * receive it.
     */
    @Override
    public void nextSuccess(final String loginPhone) {
        PhoneCodeVerifyPresenter.dispatchCodeType(registerStatus, new PhoneCodeVerifyPresenter.CodeTypeCallback() {
            @Override
            public void onTypeTwo() {
                // The phone number is posted before navigating, so the login screen can pick it
                // up; this screen finishes only after the login screen has arrived.
                EventPoster.postLoginPhone(loginPhone);
                Router.builder()
                        .navigate("/login/LoginActivity")
                        .navigation(PasswordSetActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                killMyself();
                            }
                        });
            }

            @Override
            public void onTypeFour() {
                // Shares the onTypeTwo path: post the phone, open login, then finish.
                onTypeTwo();
            }

            @Override
            public void onTypeThree() {
                // Requests a user-info refresh and opens the profile screen, but does not finish
                // this screen.
                EventPoster.postUserInfoRefresh(true);
                Router.builder().title("个人资料")
                        .navigate("/mine/UserInfoActivity")
                        .navigation();
            }

            @Override
            public void onAltTypeFour() {
                onTypeThree();
            }

            @Override
            public void onAltTypeFive() {
                // Goes to the home screen and finishes here only once it has arrived.
                Router.builder()
                        .navigate("/home/HomeActivity")
                        .navigation(PasswordSetActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }
                        });
            }

            @Override
            public void notifyDone() {
                PhoneCodeVerifyPresenter.CodeTypeCallback.super.notifyDone();
            }
        });
    }

    @Override
    public void nextFail() {
    }

    /**
     * Expects the bundle built in the save click, carrying the message and the clicked view's id.
     */
    @Override
    public void showLoading(Bundle data) {
        loadingDialog.show(data);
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
        // A null message fails this check instead of reaching the toast.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Used as the close step after navigation arrives at login.
     */
    public void killMyself() {
        finish();
    }
}
