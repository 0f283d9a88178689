/*
 * Drives a phone-number verification screen: the user enters a mobile number, requests an SMS or
 * voice code, then submits the number and code to the presenter, which reports back through the
 * View callbacks. The status extra, filled in by ARouter injection, selects the toolbar title and
 * whether the login shortcut and user agreement show. It also decides whether the number must
 * match the logged-in user's phone, and it is passed to the presenter requests and to the next
 * screen. A shared countdown field and a Handler lock the SMS button after a code is sent, and
 * finishCountDown restores the buttons. A successful code check routes to the password setup
 * screen with the status and the returned content.
 */
package com.eltanex.register.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.eltanex.register.R;
import com.eltanex.register.R2;
import com.eltanex.register.component.DaggerPhoneCodeVerifyComponent;
import com.eltanex.register.di.module.PhoneCodeVerifyModule;
import com.eltanex.register.mvp.contract.PhoneCodeVerifyContract;
import com.eltanex.register.mvp.presenter.PhoneCodeVerifyPresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.res.view.text.UnderLineTextView;
import com.eltanex.sdk.utils.digest.IdCardUtils;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.login.service.UserBeanService;

import timber.log.Timber;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * 注册Screen
 */
@Route(path = "/register/PhoneCodeVerifyActivity")
public class PhoneCodeVerifyActivity extends BaseActivity<PhoneCodeVerifyPresenter> implements PhoneCodeVerifyContract.View {

    /**
     * Read from the intent extra "status" during ARouter injection; it stays 0 when the extra is
     * absent, because the int field keeps its default.
     */
    @Autowired(name = "status")
    int status;

    @BindView(R2.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R2.id.toolbar_login) Button mBtnToolbarLogin;
    @BindView(R2.id.et_mobile) EditText mEtMobile;
    @BindView(R2.id.et_code) EditText mEtCode;
    @BindView(R2.id.btn_send_code) Button mBtnSendCode;
    @BindView(R2.id.btn_next) Button mBtnNext;
    @BindView(R2.id.btn_send_voice_code) Button mBtnSendVoiceCode;
    @BindView(R2.id.ll_send_voice_code) LinearLayout mLLSendVoiceCode;
    @BindView(R2.id.ll_user_agreement) LinearLayout mLLUserAgreement;
    @BindView(R2.id.tv_user_agreement) UnderLineTextView mTvUserAgreement;
    /**
     * Assigned from outside through PhoneCodeVerifyActivityLoaderSetter rather than here;
     * showLoading(Bundle) and hideLoading call it directly, so it must be set before the presenter
     * asks for a loading state.
     */
    LoadingHelper loader;

    /**
     * Filled by ARouter injection; checkPhoneIsMine compares the typed number with this service's
     * user phone.
     */
    @Autowired(name = "/login/service/UserBeanServiceImpl")
    UserBeanService userBeanService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPhoneCodeVerifyComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .phoneCodeVerifyModule(new PhoneCodeVerifyModule(this))
                .build()
                .inject(this);
        // Dagger injection supplies mPresenter, then ARouter injection fills status and
        // userBeanService, which initToolbar, initListeners and checkPhoneIsMine all read.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.register_activity_phone_code_verify;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //初始化导航栏
        initToolbar();
        //初始化监听器
        initListeners();
    }

    private void initToolbar() {
        // The presenter picks the callback to invoke from status; only the onTypeTwo and
        // onTypeFour branches show the login shortcut, and the others hide it.
        PhoneCodeVerifyPresenter.dispatchCodeType(status, new PhoneCodeVerifyPresenter.CodeTypeCallback() {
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
        });


        // This screen is finished only once navigation to login arrives, with the keyboard hidden
        // first.
        mBtnToolbarLogin.setOnClickListener(view -> Router.builder().navigate("/login/LoginActivity")
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        DeviceUtils.hideSoftKeyboard(PhoneCodeVerifyActivity.this, findViewById(R.id.ll_content));
                        killMyself();
                    }
                }));
    }

    private void initListeners() {

        // 手机号与验证码的输入监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields, so every edit in either field re-evaluates all
                // three button states.
                updateButtonStates();
            }
        };
        mEtMobile.addTextChangedListener(textWatcher);
        mEtCode.addTextChangedListener(textWatcher);

        // 验证码
        // 发送验证码
        mBtnSendCode.setOnClickListener(view -> onSendCodeClick());
        // 发送语音验证码
        mBtnSendVoiceCode.setOnClickListener(view -> onSendVoiceCodeClick());
        // The same status dispatch decides the agreement row: onTypeTwo shows it, and notifyDone
        // hides it.
        PhoneCodeVerifyPresenter.dispatchCodeType(status, new PhoneCodeVerifyPresenter.CodeTypeCallback() {
            @Override
            public void onTypeTwo() {
                mLLUserAgreement.setVisibility(View.VISIBLE);
            }

            @Override
            public void notifyDone() {
                // 用户协议无需显示
                mLLUserAgreement.setVisibility(View.GONE);
            }
        });

        // 用户协议
        mTvUserAgreement.setOnClickListener(view -> {
            // The agreement page opens in the browser screen, with the URL read from the presenter
            // at click time.
            Router.builder().title("用户协议").navigate("/web/BrowserActivity")
                    .withString("url", mPresenter.getAboutUrl())
                    .navigation();
        });

        // 下一步
        mBtnNext.setOnClickListener(view -> {
            // Both values are trimmed before validation, the same way updateButtonStates does, so
            // surrounding spaces do not block the step.
            String mobile = mEtMobile.getText().toString().trim();
            String code = mEtCode.getText().toString().trim();
            if (!(IdCardUtils.isMobileValid(mobile) && IdCardUtils.isAuthCodeValid(code))) {
                showMessage("请输入手机号和验证码进行登录");
                return;
            }

            // The LoadingHelper carries the progress message and the clicked button's id, and
            // status is forwarded with the request.
            mPresenter.checkSmsCode(mobile, code, LoadingHelper.builder().setMessage("正在验证中...").setId(view.getId()).build(), status);
        });
    }

    /**
     * Button enablement comes from the current text and the countdown. The SMS button needs a
     * valid number and no countdown left, so at countdown 37 it stays disabled even with a valid
     * number. The voice button needs only a valid number, and next needs both a valid number and a
     * valid code.
     */
    private void updateButtonStates() {
        String mobile = mEtMobile.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        mBtnSendCode.setEnabled(IdCardUtils.isMobileValid(mobile) && countdown <= 0);
        mBtnSendVoiceCode.setEnabled(IdCardUtils.isMobileValid(mobile));
        mBtnNext.setEnabled(IdCardUtils.isMobileValid(mobile) && IdCardUtils.isAuthCodeValid(code));
    }

    private void onSendCodeClick() {
        // The number is not trimmed here, unlike in updateButtonStates, so checkPhoneIsMine and
        // the format check see the raw text.
        String mobile = mEtMobile.getText().toString();
        // checkPhoneIsMine runs before the format check; if it throws, its message becomes the
        // toast and no request is sent.
        try {
            checkPhoneIsMine(mobile);
        } catch (Exception e) {
            showMessage(e.getMessage());
            Timber.e(e);
            return;
        }
        if (IdCardUtils.isMobileValid(mobile)) {
            mBtnSendCode.setEnabled(false);// 避免短时间重复点击 send
            // The button stays disabled until finishCountDown re-evaluates it: getSMSCodeSuccess
            // starts the countdown first, while getSMSCodeFial restores the button at once.
            mPresenter.sendSmsCode(mobile, status);
        } else {
            showMessage("请输入手机号码");
        }
    }

    private void onSendVoiceCodeClick() {
        String mobile = mEtMobile.getText().toString();
        try {
            checkPhoneIsMine(mobile);
        } catch (Exception e) {
            showMessage(e.getMessage());
            Timber.e(e);
            return;
        }
        if (IdCardUtils.isMobileValid(mobile)) {
            // Both the SMS button and the voice row are locked while the voice request is pending;
            // finishCountDown makes the row visible again and re-evaluates the SMS button.
            mBtnSendCode.setEnabled(false);// 避免短时间重复点击 send
            mLLSendVoiceCode.setVisibility(View.GONE); // 避免短时间重复点击 voice
            mPresenter.sendVoiceCode(mobile, status);
        } else {
            showMessage("请输入手机号码");
        }
    }

    /**
     * Only statuses 3, 4 and 5 require the typed number to equal the phone of the user from
     * userBeanService, and any other status passes unchecked. A mismatch throws with the text the
     * callers show as a toast.
     */
    public void checkPhoneIsMine(String phone) throws Exception {
        if (status == 4 || status == 3 || status == 5) {
            if (!phone.equals(userBeanService.getUserBean().getPhone())) {
                throw new RuntimeException("请输入账号手机号进行验证");
            }
        }
    }

    @Override
    public void showLoading(Bundle bundle) {
        loader.show(bundle);
    }

    @Override
    public void hideLoading() {
        loader.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }

    /**
     * 进行倒计时的Runnable功能
     */
    private class CountDownRunnable implements Runnable {

        @Override
        public void run() {
            // A null button means the views were unbound, so the chain stops without reposting.
            if (mBtnSendCode == null) return;
            // Each tick subtracts one and reposts itself after 1000 ms. Starting from 60 with an
            // immediate first run, the label shows 59S down to 1S, and the tick that reaches 0
            // calls finishCountDown about 59 seconds later.
            countdown -= 1;
            if (countdown > 0) {
                mBtnSendCode.setText(countdown + "S");
                countDownHandler.postDelayed(countDownTask, 1000);
            } else {
                finishCountDown();
            }
        }
    }

    @Override
    public void getSMSCodeSuccess() {
        startCountDown();
    }

    /**
     * Seconds left on the SMS lock; updateButtonStates keeps the SMS button disabled while this is
     * above 0.
     */
    private int countdown; // 剩余倒计时时长

    /**
     * Created with the activity, so its ticks run on that thread's looper and can update the views
     * directly.
     */
    private Handler countDownHandler = new Handler();
    private CountDownRunnable countDownTask = new CountDownRunnable();

    public void startCountDown() {
        if (countDownHandler == null) return;
        // Removing pending ticks first keeps a single chain alive, so a second success restarts at
        // 60 instead of counting down twice per second.
        countDownHandler.removeCallbacks(countDownTask);
        countdown = 60;
        countDownHandler.post(countDownTask);
    }

    @Override
    public void getSMSCodeFial() {
        finishCountDown();
    }

    /**
     * Does not cancel a posted tick: if a countdown is still running, its next tick rewrites the
     * label, and updateButtonStates keeps the SMS button disabled until the countdown ends.
     */
    public void finishCountDown() {
        mBtnSendCode.setText(getString(R.string.register_btn_send_code));
        mLLSendVoiceCode.setVisibility(View.VISIBLE);
        updateButtonStates();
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
    public void getCodeWithUserExists(String phone, String message) {
        // The countdown reset runs before the dialog, so the buttons are usable if the user stays
        // on this screen.
        finishCountDown();
        EasyDialog.builder()
                .with(this)
                .setLayout(R.layout.register_layout_dialog_user_exists)
                .setCanceledOnTouchOutside(true)
                .setText(R.id.dialog_text, message)
                .setItemClickListener(new int[]{R.id.dialog_cancel, R.id.dialog_sure}, (dialog, view) -> {
                    // Only the confirm button posts the number for the login screen and navigates
                    // there, and this screen closes with a fade once login arrives; either button
                    // then cancels the dialog.
                    if (view.getId() == R.id.dialog_sure) {
                        EventPoster.postLoginPhone(phone);
                        Router.builder().navigate("/login/LoginActivity").navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                killMyself();
                                PhoneCodeVerifyActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        });
                    }
                    dialog.cancel();
                })
                .build()
                .show();
    }

    @Override
    public void checkCodeSuccess(String content) {
        // Forwards the same status and passes content as the "phone" extra of the password setup
        // screen, and this screen stays open.
        Router.builder()
                .navigate("/register/PasswordSetActivity")
                .withInt("status", status)
                .withString("phone", content).navigation();
    }

    /**
     * A failed check changes nothing on this screen.
     */
    @Override
    public void checkCodeFial() {

    }

    /**
     * The parameterless loading request is ignored; only the Bundle overload shows the loader.
     */
    @Override
    public void showLoading() {

    }
}
