/*
 * Shows a dialog for entering a six-digit verification code sent to the current user's phone, and
 * hands the code to a listener. Tapping a send button calls the SMS or voice endpoint. Success
 * starts a 60-second countdown on the auth button, driven by a Handler, and failure or the end of
 * the countdown restores both buttons. The dialog's views are held in dialogViews while it is open
 * and cleared when it is cancelled, which stops the countdown and makes resetButtons a no-op.
 */
package com.eltanex.mine.app.verify;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.integration.IRepositoryManager;
import com.eltanex.mine.R;
import com.eltanex.mine.mvp.ui.activity.UserEditNameActivity;
import com.eltanex.res.view.dialog.EasyDialog;
import com.eltanex.sdk.app.ApplicationHolder;
import com.eltanex.sdk.http.api.ApiService;
import com.eltanex.sdk.http.utils.OkHttpRequest;
import com.eltanex.sdk.http.utils.RxUtil;
import com.eltanex.service.login.service.UserBeanService;

import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.RequestBody;

import timber.log.Timber;

public class VerifyCodeHelper {
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler errorHandler;

    /**
     * Bound to the Looper of the thread that constructs this helper. The countdown posts to it, so
     * button updates run on that thread.
     */
    private Handler handler = new Handler();
    private CountDownRunnable countDownRunnable = new CountDownRunnable();

    private DialogViews dialogViews;
    private UserEditNameActivity activity;
    private final UserBeanService userService;
    /**
     * Seconds left on the auth button. startCountDown resets it to 60, and each tick decrements it
     * once.
     */
    private int countDown;

    public VerifyCodeHelper(UserEditNameActivity activity) {
        this.activity = activity;
        repositoryManager = ApplicationHolder.getApplication().getAppComponent().repositoryManager();
        errorHandler = ApplicationHolder.getApplication().getAppComponent().rxErrorHandler();
        // Looked up by route path through ARouter. A null result only shows up when a send button
        // is tapped, where the exception is logged.
        userService = (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
    }

    public void show(final OnCodeConfirmListener l) {
        final EasyDialog dialog = EasyDialog.builder()
                .with(activity)
                .setLayout(R.layout.mine_dialog_user_edit_name_code)
                .setCanceledOnTouchOutside(true)
                .build();
        dialog.show();
        final EditText etCode = (EditText) dialog.findViewById(R.id.et_code);
        final Button btnSendAuthCode = (Button) dialog.findViewById(R.id.btn_send_auth_code);
        final Button btnSendVoiceCode = (Button) dialog.findViewById(R.id.btn_send_voice_code);
        final Button btnSave = (Button) dialog.findViewById(R.id.btn_save);
        final ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        // Replaced on every show, so the countdown and resetButtons act on the most recent dialog.
        dialogViews = new DialogViews(dialog, etCode, btnSendAuthCode, btnSendVoiceCode, btnSave, ivClose);
        // The button is disabled only if the send call returns without throwing. A thrown
        // exception, such as from getUserBean, goes to Timber.e and leaves the button enabled.
        btnSendAuthCode.setOnClickListener(view -> {
            try {
                sendAuthCode(userService.getUserBean().getPhone());
                btnSendAuthCode.setEnabled(false);
            } catch (Exception e) {
                Timber.e(e);
            }
        });
        btnSendVoiceCode.setOnClickListener(view -> {
            try {
                sendVoiceCode(userService.getUserBean().getPhone());
                // The voice send also disables the auth button and hides the voice button. Only
                // resetButtons brings both back.
                btnSendAuthCode.setEnabled(false);
                btnSendVoiceCode.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                Timber.e(e);
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = etCode.getText().toString().trim();
                // Save is enabled only at exactly six characters after trimming. For example,
                // "123456" and " 123456 " enable it, but "12345" does not.
                btnSave.setEnabled(code.length() == 6);
            }
        });
        btnSave.setOnClickListener(view -> {
            // With a null listener, a save tap does nothing and the dialog stays open.
            if (null != l) {
                dialog.cancel();
                l.onConfirm(etCode.getText().toString().trim());
            }
        });
        ivClose.setOnClickListener(view -> dialog.cancel());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Clearing dialogViews stops a running countdown at its next tick, and later send
                // results leave the closed dialog alone.
                dialogViews = null;
            }
        });
    }


    /**
     * Posts the phone and type 6 to the SMS endpoint. onNext starts the countdown. An error first
     * goes to the RxErrorHandler through super.onError and then re-enables the buttons.
     */
    public void sendAuthCode(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 6);
        RequestBody body = OkHttpRequest.builder()
                .addParam(map)
                .build();
        repositoryManager.obtainRetrofitService(ApiService.class)
                .sendSmsCode(body)
                .compose(RxUtil.applyMapSchedulers(activity))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        onAuthCodeSent();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        onAuthCodeFailed();
                    }
                });
    }

    /**
     * Builds the same request body as sendAuthCode, sends it to the voice endpoint and handles
     * success and failure the same way.
     */
    public void sendVoiceCode(String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", 6);
        RequestBody body = OkHttpRequest.builder()
                .addParam(map)
                .build();
        repositoryManager.obtainRetrofitService(ApiService.class)
                .sendVoiceCode(body)
                .compose(RxUtil.applyMapSchedulers(activity))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object object) {
                        onVoiceCodeSent();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        onVoiceCodeFailed();
                    }
                });
    }

    public void onAuthCodeSent() {
        startCountDown();
    }

    public void onAuthCodeFailed() {
        resetButtons();
    }

    public void onVoiceCodeSent() {
        startCountDown();
    }

    public void onVoiceCodeFailed() {
        resetButtons();
    }

    /**
     * Removing pending ticks first keeps repeated sends from running two countdowns at once. The
     * first tick is posted immediately and shows 59S.
     */
    public void startCountDown() {
        if (null == handler) {
            return;
        }
        handler.removeCallbacks(countDownRunnable);
        countDown = 60;
        handler.post(countDownRunnable);
    }

    public void resetButtons() {
        // Does nothing once the dialog is closed, so a late failure or tick cannot touch a
        // dismissed dialog's buttons.
        if (null == dialogViews || null == dialogViews.getAuthButton() || null == dialogViews.getVoiceButton()) {
            return;
        }
        // Undoes what the send taps and the countdown changed: the auth label and enabled state,
        // and the voice button's visibility and enabled state.
        dialogViews.getAuthButton().setText(activity.getString(R.string.mine_btn_send_code));
        dialogViews.getAuthButton().setEnabled(true);
        dialogViews.getVoiceButton().setVisibility(View.VISIBLE);
        dialogViews.getVoiceButton().setEnabled(true);
    }

    public interface OnCodeConfirmListener {
        void onConfirm(String code);
    }

    /**
     * One tick of the countdown. Because 60 is set before the first post, the label shows 59S,
     * 58S, ..., 1S one second apart. The tick that reaches 0 resets the buttons instead of posting
     * again.
     */
    private class CountDownRunnable implements Runnable {
        @Override
        public void run() {
            // Ends the chain once the dialog is gone, since nothing else removes the pending
            // callback after cancel.
            if (null == dialogViews || null == dialogViews.getAuthButton()) {
                return;
            }
            --countDown;
            if (countDown > 0) {
                dialogViews.getAuthButton().setText(countDown + "S");
                handler.postDelayed(this, 1000);
            } else {
                resetButtons();
            }
        }
    }

    /**
     * Holds the views of the open dialog. Only the auth and voice buttons are read back, by the
     * countdown and by resetButtons.
     */
    public class DialogViews {
        private EasyDialog dialog;
        private EditText codeInput;
        private Button authButton;
        private Button voiceButton;
        private Button saveButton;
        private ImageView closeButton;


        public DialogViews(EasyDialog dialog, EditText codeInput, Button authButton, Button voiceButton, Button saveButton, ImageView closeButton) {
            this.dialog = dialog;
            this.codeInput = codeInput;
            this.authButton = authButton;
            this.voiceButton = voiceButton;
            this.saveButton = saveButton;
            this.closeButton = closeButton;
        }


        public Button getAuthButton() {
            return authButton;
        }


        public Button getVoiceButton() {
            return voiceButton;
        }
    }

}
