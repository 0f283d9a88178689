/*
 * Drives a login screen that switches between SMS-code and password entry, with each
 * mode-dependent branch routed through the presenter's dispatchLoginMode callback. Text edits
 * re-evaluate which buttons are enabled, and clicks validate the mobile and code or password
 * before handing them, plus the injected userBeanService, to the presenter. Results come back
 * through the LoginContract.View methods, which start or finish a Handler-driven countdown on the
 * send-code button or swap the input field and buttons between modes. The send button's enabled
 * flag and the voice row's visibility are kept in view tags keyed by each view's own id, so they
 * survive mode switches.
 */
package com.eltanex.login.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.login.R;
import com.eltanex.login.R2;
import com.eltanex.login.di.DaggerLoginComponent;
import com.eltanex.login.di.module.LoginModule;
import com.eltanex.login.mvp.contract.LoginContract;
import com.eltanex.login.mvp.model.api.entity.LoginUserBean;
import com.eltanex.login.mvp.presenter.LoginPresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.digest.IdCardUtils;
import com.eltanex.sdk.utils.filter.NoChineseEmojiFilter;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;

import org.simple.eventbus.Subscriber;

/**
 * Serves two login modes: SMS code (each mode dispatch's onCodeMode branch) and password (its
 * onPasswordMode branch).
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R2.id.et_mobile)
    EditText mEtMobile;
    @BindView(R2.id.et_code_password)
    EditText mEtCodePassword;
    @BindView(R2.id.btn_send_code_forget_password)
    Button mBtnSendCodeOrForgetPassword;
    @BindView(R2.id.btn_login)
    Button mBtnLogin;
    @BindView(R2.id.btn_toggle_login_mode)
    Button mBtnToggleLoginMode;
    @BindView(R2.id.btn_register)
    Button mBtnRegister;
    @BindView(R2.id.ll_send_voice_code)
    LinearLayout mLLSendVoiceCode;
    @BindView(R2.id.btn_send_voice_code)
    Button mBtnSendVoiceCode;

    /**
     * Main-thread Handler that schedules CountDownTask; startCountDown clears any pending run
     * before posting, so only one countdown chain is active.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left on the send-code countdown: set to 60 by startCountDown, decremented by each
     * CountDownTask run, and shown as e.g. 45S on the send button while above zero.
     */
    private int countDownSeconds;
    private CountDownTask countDownTask = new CountDownTask();
    LoadingHelper loadingDialog;
    /**
     * Filled by ARouter.inject in setupActivityComponent from this route path, and passed
     * unchanged into every presenter login call.
     */
    @Autowired(name = "/login/service/UserBeanServiceImpl")
    UserBeanService userBeanService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Supplies mPresenter bound to this view through LoginModule; it must happen before any
        // listener fires, since each one calls mPresenter.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.login_activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initListeners();
    }

    /**
     * Each click handler asks dispatchLoginMode for the mode at click time rather than at
     * registration, so a mode toggle takes effect without re-registering listeners.
     */
    private void initListeners() {
        //编辑框改变事件监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields share this watcher, so an edit to either recomputes every button
                // state for the current mode.
                refreshButtonStates();
            }
        };

        mEtMobile.addTextChangedListener(textWatcher);
        mEtCodePassword.addTextChangedListener(textWatcher);

        //监听按钮点击事件
        //发送验证码、忘记密码按钮单击事件
        mBtnSendCodeOrForgetPassword.setOnClickListener(v -> mPresenter.dispatchLoginMode(new LoginContract.LoginModeCallback() {
            @Override
            public void onCodeMode() {
                requestSmsCode();
            }

            @Override
            public void onPasswordMode() {
                // The same route is opened with status 2 here and with status 1 from the register
                // button.
                Router.builder()
                      .navigate("/register/PhoneCodeVerifyActivity")
                      .withInt("status", 2)
                      .navigation();
            }
        }));

        //发送语音验证码按钮
        mBtnSendVoiceCode.setOnClickListener(v -> requestVoiceCode());
        //登录按钮单击事件
        mBtnLogin.setOnClickListener(v -> {
            // Trimmed values are checked here the same way refreshButtonStates checks them, so a
            // click passes the same tests that enabled the button.
            String mobile = mEtMobile.getText().toString().trim();
            String codeOrPassword = mEtCodePassword.getText().toString().trim();
            mPresenter.dispatchLoginMode(new LoginContract.LoginModeCallback() {
                @Override
                public void onCodeMode() {
                    // Code mode accepts only a code that passes IdCardUtils.isAuthCodeValid.
                    if (IdCardUtils.isMobileValid(mobile) && IdCardUtils.isAuthCodeValid(codeOrPassword))
                        mPresenter.login(mobile, codeOrPassword, v, userBeanService);
                    else
                        showMessage("请输入手机号和验证码进行登录");
                }

                @Override
                public void onPasswordMode() {
                    // Only a minimum of 8 characters is checked; the filters set in
                    // toggleLoginModePasswordSuccess cap input at 12, so accepted lengths run from
                    // 8 to 12.
                    if (IdCardUtils.isMobileValid(mobile) && codeOrPassword.length() >= 8)
                        mPresenter.login(mobile, codeOrPassword, v, userBeanService);
                    else
                        showMessage("请输入手机号和密码进行登录");
                }
            });
        });
        //切换验证码登录和密码登录的模式按钮单击事件
        mBtnToggleLoginMode.setOnClickListener(v -> {
            mPresenter.toggleLoginMode();
        });
        //注册按钮单击事件
        mBtnRegister.setOnClickListener(v -> {
            Router.builder().navigate("/register/PhoneCodeVerifyActivity").withInt("status", 1).navigation();
        });
    }

    /**
     * Recomputes enablement from the trimmed field text for whichever mode the presenter reports.
     */
    private void refreshButtonStates() {
        final String mobile = mEtMobile.getText().toString().trim();
        final String codeOrPassword = mEtCodePassword.getText().toString().trim();

        mPresenter.dispatchLoginMode(new LoginContract.LoginModeCallback() {
            @Override
            public void onCodeMode() {
                // The send button also needs its enabled tag to be true, so typing during a
                // countdown cannot re-enable it; a view with no tag counts as enabled.
                mBtnSendCodeOrForgetPassword.setEnabled(IdCardUtils.isMobileValid(mobile) && getTagEnabled(mBtnSendCodeOrForgetPassword));
                // The voice button depends only on a valid mobile.
                mBtnSendVoiceCode.setEnabled(IdCardUtils.isMobileValid(mobile));
                mBtnLogin.setEnabled(IdCardUtils.isMobileValid(mobile) && IdCardUtils.isAuthCodeValid(codeOrPassword));
            }

            @Override
            public void onPasswordMode() {
                // In password mode this button is the forgot-password link, so it stays enabled
                // regardless of input.
                mBtnSendCodeOrForgetPassword.setEnabled(true);
                //设置登录按钮的可用状态
                mBtnLogin.setEnabled(IdCardUtils.isMobileValid(mobile) && codeOrPassword.length() >= 8);
            }
        });
    }

    /**
     * Disables the send button and records that in its tag so refreshButtonStates keeps it off;
     * the voice row is recorded as visible in its tag without its on-screen visibility being
     * changed.
     */
    private void requestSmsCode() {
        final String mobile = mEtMobile.getText().toString();

        //手机号码格式校验
        if (IdCardUtils.isMobileValid(mobile)) {
            mBtnSendCodeOrForgetPassword.setEnabled(false);
            setTagEnabled(mBtnSendCodeOrForgetPassword, false);
            setTagVisibility(mLLSendVoiceCode, View.VISIBLE);
            mPresenter.getSmsCode(mobile);
        } else {
            showMessage("请输入手机号码");
        }
    }

    /**
     * A voice request hides the voice row both on screen and in its tag, so switching modes during
     * the wait keeps it hidden until finishCountDown restores it.
     */
    private void requestVoiceCode() {
        final String mobile = mEtMobile.getText().toString();

        //手机号码格式校验
        if (IdCardUtils.isMobileValid(mobile)) {
            mBtnSendCodeOrForgetPassword.setEnabled(false);
            mLLSendVoiceCode.setVisibility(View.GONE);
            setTagEnabled(mBtnSendCodeOrForgetPassword, false);
            setTagVisibility(mLLSendVoiceCode, View.GONE);
            mPresenter.getVoiceCode(mobile);
        } else {
            showMessage("请输入手机号码");
        }
    }

    /**
     * Reads the flag written by setTagEnabled; an untagged view counts as enabled, so the send
     * button is usable on first display.
     */
    public boolean getTagEnabled(View v) {
        Boolean t = (Boolean) v.getTag(v.getId());
        return t == null ? true : t;
    }

    /**
     * The flag is stored under the view's own id, the same key setTagVisibility uses, so each
     * helper is applied to a different view: this one to the send button, the other to the voice
     * row.
     */
    public void setTagEnabled(View v, boolean enabled) {
        v.setTag(v.getId(), enabled);
    }

    public void setTagVisibility(View v, int visibility) {
        v.setTag(v.getId(), visibility);
    }

    /**
     * Fills the mobile field with a number posted on this event-bus tag, clears the code or
     * password and focuses it; returns early when the views are null, as they are after the
     * binding's unbind.
     */
    @Subscriber(tag = "login/LoginActivity/setUserPhone")
    public void setUserPhone(String userPhone) {
        if (mEtMobile == null || mEtCodePassword == null)
            return;
        mEtMobile.setText(userPhone);
        mEtCodePassword.setText(null);
        mEtCodePassword.requestFocus();
    }

    @Override
    public void showLoading(Bundle configuration) {
        loadingDialog.show(configuration);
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
     * Finishes this activity only in onArrival, so the login screen stays if the navigation does
     * not arrive; the dialog flag is true exactly when getHavePassword() returns 0.
     */
    @Override
    public void loginSuccess(UserBean userBean) {
        Router.builder()
              .visible(true)
              .showBack(false)
              .navigate("/home/HomeActivity")
              .withBoolean("is_need_show_set_password_dialog", userBean.getHavePassword() == 0)
              .navigation(this, new NavCallback() {
                  @Override
                  public void onArrival(Postcard postcard) {
                      killMyself();
                  }
              });
    }

    @Override
    public void loginNeedBinding(LoginUserBean loginUserBean) {
        Router.builder()
              .title("绑定信息")
              .navigate("/login/LoginBindActivity")
              .withParcelable("login_user_bean", loginUserBean)
              .navigation();
    }

    @Override
    public void loginFial(String message) {
        // A null message is dropped rather than passed to showMessage, whose precondition check
        // would reject it.
        if (message == null) return;
        showMessage(message);
    }

    @Override
    public void getSMSCodeSuccess() {
        startCountDown();
    }

    /**
     * Removing pending callbacks first means a second call restarts rather than doubles the
     * countdown. Posting immediately after setting 60 makes the first run show 59S; later runs
     * follow 1000 ms apart, and the run that reaches 0 resets the label and calls finishCountDown
     * about 59 seconds after the start.
     */
    public void startCountDown() {
        if (handler == null)
            return;
        handler.removeCallbacks(countDownTask);
        countDownSeconds = 60;
        handler.post(countDownTask);
    }

    @Override
    public void getSMSCodeFial() {
        finishCountDown();
    }

    /**
     * Ends a countdown on timeout or on a failed request: re-shows the voice row in code mode and
     * marks the send button enabled and the voice row visible in their tags, then
     * refreshButtonStates turns the button on only if the mobile is valid.
     */
    public void finishCountDown() {
        mPresenter.dispatchLoginMode(new LoginContract.LoginModeCallback() {
            @Override
            public void onCodeMode() {
                mLLSendVoiceCode.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPasswordMode() {
                // Delegates to the interface's default onPasswordMode.
                LoginContract.LoginModeCallback.super.onPasswordMode();
            }
        });
        setTagEnabled(mBtnSendCodeOrForgetPassword, true);
        setTagVisibility(mLLSendVoiceCode, View.VISIBLE);
        refreshButtonStates();
    }

    @Override
    public void getVoiceCodeSuccess() {
        startCountDown();
    }

    @Override
    public void getVoiceCodeFail() {

        finishCountDown();
    }

    @Override
    public void toggleLoginModeCodeSuccess() {
        // Code mode clears the field and limits it to six numeric characters shown as plain text.
        mEtCodePassword.setHint(getResources().getString(R.string.login_hint_input_code));
        mEtCodePassword.setText(null);
        mEtCodePassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtCodePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mEtCodePassword.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)
        });
        // While a countdown runs (tag false) the button shows the remaining seconds, e.g. 37S,
        // instead of the send label.
        mBtnSendCodeOrForgetPassword.setText(getTagEnabled(mBtnSendCodeOrForgetPassword) ? getResources().getString(R.string.login_btn_send_code) : countDownSeconds + "S");
        mBtnSendCodeOrForgetPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.public_bg_button_selector_29a1f7_999999_stroke_13dp));
        mBtnSendCodeOrForgetPassword.setTextColor(getResources().getColorStateList(R.color.public_color_29a1f7_999999));
        // Restores what the last request recorded, so a pending voice request keeps the row
        // hidden.
        mLLSendVoiceCode.setVisibility(getTagVisibility(mLLSendVoiceCode));
        mBtnToggleLoginMode.setText(getResources().getString(R.string.login_btn_login_with_password));
        refreshButtonStates();
    }

    /**
     * Counterpart of setTagVisibility; an untagged view defaults to VISIBLE.
     */
    public int getTagVisibility(View v) {
        Integer t = (Integer) v.getTag(v.getId());
        return t == null ? View.VISIBLE : t;
    }

    @Override
    public void toggleLoginModePasswordSuccess() {
        mEtCodePassword.setHint(getResources().getString(R.string.login_hint_input_password));
        mEtCodePassword.setText(null);
        // Password mode masks the text and applies NoChineseEmojiFilter plus a 12-character cap.
        mEtCodePassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtCodePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEtCodePassword.setFilters(new InputFilter[]{
                new NoChineseEmojiFilter(),
                new InputFilter.LengthFilter(12)
        });
        mBtnSendCodeOrForgetPassword.setText(getResources().getString(R.string.login_btn_forget_password));
        mBtnSendCodeOrForgetPassword.setBackgroundDrawable(null);
        mBtnSendCodeOrForgetPassword.setTextColor(getResources().getColor(R.color.public_color_666666));
        // The row is hidden here without touching its tag, so returning to code mode brings back
        // its earlier state.
        mLLSendVoiceCode.setVisibility(View.GONE);
        mBtnToggleLoginMode.setText(getResources().getString(R.string.login_btn_login_with_sms));
        refreshButtonStates();
    }

    /**
     * One countdown tick: decrements the seconds, updates the label only in code mode, then
     * reschedules itself a second later or ends the countdown. Ticks keep running in password
     * mode, so the remaining time is correct when the user switches back.
     */
    private class CountDownTask implements Runnable {
        @Override
        public void run() {
            // After unbind the bound views are null; returning here without reposting ends the
            // chain.
            if (mBtnSendCodeOrForgetPassword == null)
                return;
            countDownSeconds--;
            mPresenter.dispatchLoginMode(new LoginContract.LoginModeCallback() {
                @Override
                public void onCodeMode() {
                    if (countDownSeconds > 0) {
                        mBtnSendCodeOrForgetPassword.setText(countDownSeconds + "S");
                    } else {
                        mBtnSendCodeOrForgetPassword.setText(getString(R.string.login_btn_send_code));
                    }
                }

                @Override
                public void onPasswordMode() {
                    LoginContract.LoginModeCallback.super.onPasswordMode();
                }
            });
            if (countDownSeconds > 0) {
                handler.postDelayed(countDownTask, 1000);
            } else {
                finishCountDown();
            }
        }
    }
}
