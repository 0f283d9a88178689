/*
 * Finds each @BindView widget of PhoneCodeVerifyActivity in the given root view and stores it on
 * the activity, then clears those references again on unbind. The widget fields are null until
 * this constructor runs, and unbind may run only once.
 */
package com.eltanex.register.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.register.R;
import com.eltanex.res.view.text.UnderLineTextView;

public class PhoneCodeVerifyActivity_ViewBinding implements Unbinder {
  private PhoneCodeVerifyActivity target;

  @UiThread
  public PhoneCodeVerifyActivity_ViewBinding(PhoneCodeVerifyActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so binding never hands the activity a null widget.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mBtnToolbarLogin = Utils.findRequiredViewAsType(source, R.id.toolbar_login, "field 'mBtnToolbarLogin'", Button.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mBtnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'mBtnSendCode'", Button.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mBtnSendVoiceCode = Utils.findRequiredViewAsType(source, R.id.btn_send_voice_code, "field 'mBtnSendVoiceCode'", Button.class);
    target.mLLSendVoiceCode = Utils.findRequiredViewAsType(source, R.id.ll_send_voice_code, "field 'mLLSendVoiceCode'", LinearLayout.class);
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", UnderLineTextView.class);
    target.mLLUserAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'mLLUserAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCodeVerifyActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the widget fields are null again, which is the case CountDownRunnable checks for
    // before touching mBtnSendCode.
    target.mToolbarTitle = null;
    target.mBtnToolbarLogin = null;
    target.mEtMobile = null;
    target.mEtCode = null;
    target.mBtnSendCode = null;
    target.mBtnNext = null;
    target.mBtnSendVoiceCode = null;
    target.mLLSendVoiceCode = null;
    target.mTvUserAgreement = null;
    target.mLLUserAgreement = null;
  }
}
