/*
 * Connects LoginActivity's view fields to the inflated layout and later disconnects them. The
 * constructor looks up each id in the source view and assigns the typed view to the matching
 * field, with Utils.findRequiredViewAsType failing and naming the quoted field when a view is
 * absent or of another type. unbind clears the stored target and nulls each field, which is why
 * LoginActivity checks for null views in setUserPhone and in its countdown task.
 */
package com.eltanex.login.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCodePassword = Utils.findRequiredViewAsType(source, R.id.et_code_password, "field 'mEtCodePassword'", EditText.class);
    target.mBtnSendCodeOrForgetPassword = Utils.findRequiredViewAsType(source, R.id.btn_send_code_forget_password, "field 'mBtnSendCodeOrForgetPassword'", Button.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mBtnToggleLoginMode = Utils.findRequiredViewAsType(source, R.id.btn_toggle_login_mode, "field 'mBtnToggleLoginMode'", Button.class);
    target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    target.mLLSendVoiceCode = Utils.findRequiredViewAsType(source, R.id.ll_send_voice_code, "field 'mLLSendVoiceCode'", LinearLayout.class);
    target.mBtnSendVoiceCode = Utils.findRequiredViewAsType(source, R.id.btn_send_voice_code, "field 'mBtnSendVoiceCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtCodePassword = null;
    target.mBtnSendCodeOrForgetPassword = null;
    target.mBtnLogin = null;
    target.mBtnToggleLoginMode = null;
    target.mBtnRegister = null;
    target.mLLSendVoiceCode = null;
    target.mBtnSendVoiceCode = null;
  }
}
