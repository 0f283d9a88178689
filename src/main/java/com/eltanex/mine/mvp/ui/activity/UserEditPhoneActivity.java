/*
 * Screen for changing the account's phone number. The user types a new number, requests an SMS or
 * voice code, and saves the number together with the code through the presenter. A successful code
 * request starts a 60-second countdown on the send button, driven by a Handler reposting
 * CountDownTask. countDownSeconds is the shared state: while it is above zero, the text watcher
 * leaves the send buttons alone, and finishCountDown restores them. Each request path first
 * refuses the user's current phone, read from the ARouter-provided userBeanService.
 */
package com.eltanex.mine.mvp.ui.activity;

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

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.eltanex.mine.R;
import com.eltanex.mine.R2;
import com.eltanex.mine.di.component.DaggerUserEditPhoneComponent;
import com.eltanex.mine.di.UserEditPhoneModule;
import com.eltanex.mine.mvp.contract.UserEditPhoneContract;
import com.eltanex.mine.mvp.presenter.UserEditPhonePresenter;
import com.eltanex.res.dialog.LoadingHelper;
import com.eltanex.sdk.utils.digest.IdCardUtils;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.service.login.service.UserBeanService;

import javax.inject.Inject;

import timber.log.Timber;

@Route(path = "/mine/UserEditPhoneActivity")
public class UserEditPhoneActivity extends BaseActivity<UserEditPhonePresenter> implements UserEditPhoneContract.View {


    /**
     * Supplies the current user's data; every request path reads its phone to block reusing the
     * old number.
     */
    @Autowired(name = "/login/service/UserBeanServiceImpl")
    UserBeanService userBeanService;


    /**
     * 弹窗
     */
    @Inject
    LoadingHelper loadingDialog;


    /*----------------------------------------------------------------------------------
        Lifecycle Methods
      -----------------------------------------------------------------------------------*/
    @SuppressWarnings("all")
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserEditPhoneComponent.builder().appComponent(appComponent).userEditPhoneModule(new UserEditPhoneModule(this)).build().inject(this);
        ARouter.getInstance().inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_user_edit_phone;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupListeners();
    }


    /*----------------------------------------------------------------------------------
        Init Methods
      -----------------------------------------------------------------------------------*/
    @BindView(R2.id.et_new_phone)
    EditText mEtNewPhone;
    @BindView(R2.id.btn_send_auth_code)
    Button mBtnSendAuthCode;
    @BindView(R2.id.btn_send_voice_code)
    Button mBtnSendVoiceCode;
    @BindView(R2.id.et_code)
    EditText mEtCode;
    @BindView(R2.id.btn_save)
    Button mBtnSave;

    /**
     * Created with the activity on the main thread, so the countdown runs on the UI thread.
     */
    private Handler countDownHandler = new Handler();
    /**
     * 0 means no countdown is active; startCountDown sets it to 60.
     */
    private int countDownSeconds;
    private CountDownTask countDownTask = new CountDownTask();


    private void setupListeners() {
        mEtNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // While a countdown runs, typing must not re-enable the send buttons; once it
                // reaches 0, both buttons follow the trimmed number's validity.
                if (countDownSeconds <= 0) {
                    String string = s.toString().trim();
                    mBtnSendAuthCode.setEnabled(IdCardUtils.isMobileValid(string));
                    mBtnSendVoiceCode.setEnabled(IdCardUtils.isMobileValid(string));
                }
            }
        });


        mBtnSendAuthCode.setOnClickListener(view -> requestAuthCode());

        mBtnSendVoiceCode.setOnClickListener(view -> requestVoiceCode());


        mBtnSave.setOnClickListener(view -> {
            String tel = mEtNewPhone.getText().toString().trim();
            String code = mEtCode.getText().toString().trim();

            // Any exception from the old-phone lookup is only logged, and the save continues
            // without that check.
            try {
                if (userBeanService.getUserBean().getPhone().equals(tel)) {
                    showMessage("请勿输入旧手机号码");
                    return;
                }
            } catch (Exception e) {
                Timber.e(e);
            }

            // Both the trimmed number and the trimmed code must pass their validators. Otherwise a
            // "enter new number and code" message is shown and nothing is sent.
            if (IdCardUtils.isMobileValid(tel) && IdCardUtils.isAuthCodeValid(code)) {

                mPresenter.changePhone(tel, code, userBeanService, LoadingHelper.builder().setMessage("正在保存中...").setId(view.getId()).build());
            } else {
                showMessage("请输入新手机号和验证码进行修改操作");
            }
        });
    }


    private void requestAuthCode() {
        String phone = mEtNewPhone.getText().toString();

        // Same old-number guard as save, but on the untrimmed field text.
        try {
            if (userBeanService.getUserBean().getPhone().equals(phone)) {
                showMessage("请勿输入旧手机号码");
                return;
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // Disabled before the request so it can't be sent twice; getSMSCodeFial or the end of the
        // countdown turns it back on.
        mBtnSendAuthCode.setEnabled(false);

        mPresenter.getSmsCode(phone);
    }


    private void requestVoiceCode() {

        String phone = mEtNewPhone.getText().toString();

        try {
            if (userBeanService.getUserBean().getPhone().equals(phone)) {
                showMessage("请勿输入旧手机号码");
                return;
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // The voice path disables the SMS button and hides the voice button; finishCountDown makes
        // the voice button visible again.
        mBtnSendAuthCode.setEnabled(false);

        mBtnSendVoiceCode.setVisibility(View.GONE);

        mPresenter.getVoiceCode(phone);
    }


    /*----------------------------------------------------------------------------------
        getSMSCodeSuccess Methods
      -----------------------------------------------------------------------------------*/
    @Override
    public void getSMSCodeFial() {
        // A failed SMS request restores the buttons at once, without a countdown.
        finishCountDown();
    }


    @Override
    public void getSMSCodeSuccess() {
        startCountDown();
    }


    /**
     * Removing any pending task first keeps two countdowns from stacking. The first run is posted
     * immediately and decrements 60 to 59, so the label reads "59S" and reaches "1S" about 58
     * seconds later.
     */
    public void startCountDown() {
        if (countDownHandler == null) {
            return;
        }
        countDownHandler.removeCallbacks(countDownTask);
        countDownSeconds = 60; // 60 seconds
        countDownHandler.post(countDownTask);
    }


    /**
     * Restores the send label and enables both buttons only if the current trimmed number is
     * valid.
     */
    public void finishCountDown() {
        mBtnSendAuthCode.setText(getString(R.string.mine_btn_send_code));

        mBtnSendAuthCode.setEnabled(IdCardUtils.isMobileValid(mEtNewPhone.getText().toString().trim()));

        mBtnSendVoiceCode.setVisibility(View.VISIBLE);
        mBtnSendVoiceCode.setEnabled(IdCardUtils.isMobileValid(mEtNewPhone.getText().toString().trim()));
    }


    /*----------------------------------------------------------------------------------
        getVoiceCode Methods
      -----------------------------------------------------------------------------------*/
    @Override
    public void getVoiceCodeFail() {
        // A failed voice request restores the buttons immediately.
        finishCountDown();
    }


    @Override
    public void getVoiceCodeSuccess() {
        startCountDown();

    }


    /*----------------------------------------------------------------------------------
        setUserPhoneSuccess Methods
      -----------------------------------------------------------------------------------*/
    @Override
    public void setUserPhoneFail() {

    }


    @Override
    public void setUserPhoneSuccess() {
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

    /**
     * One tick of the countdown. Each run decrements countDownSeconds and reposts itself after
     * 1000 ms while the count is above zero. When the count reaches 0, it calls finishCountDown
     * instead.
     */
    private class CountDownTask implements Runnable {
        @Override
        public void run() {
            // With the button field null, the task returns without reposting, which ends the chain
            // of ticks.
            if (mBtnSendAuthCode == null) {
                return;
            }

            --countDownSeconds;

            if (countDownSeconds > 0) {
                mBtnSendAuthCode.setText(countDownSeconds + "S");
                countDownHandler.postDelayed(this, 1000);
            } else {
                finishCountDown();
            }
        }
    }
}
