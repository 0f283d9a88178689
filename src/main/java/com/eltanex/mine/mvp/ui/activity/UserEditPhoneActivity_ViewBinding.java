/*
 * ButterKnife binding that, on construction, looks up five views of the edit-phone screen in the
 * given root view and writes them into the activity's fields; unbind later nulls those same
 * fields. The lookup calls throw if an id is absent or the view has another type, so the layout
 * must contain all five ids.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.mine.R;

public class UserEditPhoneActivity_ViewBinding implements Unbinder {
  private UserEditPhoneActivity target;

  @UiThread
  public UserEditPhoneActivity_ViewBinding(UserEditPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the quoted field if the view is missing or
    // not of the requested class.
    target.mEtNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'mEtNewPhone'", EditText.class);
    target.mBtnSendAuthCode = Utils.findRequiredViewAsType(source, R.id.btn_send_auth_code, "field 'mBtnSendAuthCode'", Button.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mBtnSendVoiceCode = Utils.findRequiredViewAsType(source, R.id.btn_send_voice_code, "field 'mBtnSendVoiceCode'", Button.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditPhoneActivity target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNewPhone = null;
    target.mBtnSendAuthCode = null;
    target.mEtCode = null;
    target.mBtnSendVoiceCode = null;
    target.mBtnSave = null;
  }
}
