/*
 * Connects LoginBindActivity's seven view fields to views found under a given root, then clears
 * them on unbind. The constructor resolves each id with a checked cast. unbind nulls every field
 * and works only once, since the stored target is cleared before the fields.
 */
package com.eltanex.login.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.login.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
  private LoginBindActivity target;

  @UiThread
  public LoginBindActivity_ViewBinding(LoginBindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // class, and the error names the quoted field.
    target.mEtChooseStatusRegistration = Utils.findRequiredViewAsType(source, R.id.et_choose_status_registration, "field 'mEtChooseStatusRegistration'", EditText.class);
    target.mEtChooseTypeRegistrationCertificate = Utils.findRequiredViewAsType(source, R.id.et_choose_type_registration_certificate, "field 'mEtChooseTypeRegistrationCertificate'", EditText.class);
    target.mEtEnterYourName = Utils.findRequiredViewAsType(source, R.id.et_enter_your_name, "field 'mEtEnterYourName'", EditText.class);
    target.mEtChooseNationality = Utils.findRequiredViewAsType(source, R.id.et_choose_nationality, "field 'mEtChooseNationality'", EditText.class);
    target.mEtEnterTheIdNumber = Utils.findRequiredViewAsType(source, R.id.et_enter_the_id_number, "field 'mEtEnterTheIdNumber'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.toolbar_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindActivity target = this.target;
    // A second unbind call fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtChooseStatusRegistration = null;
    target.mEtChooseTypeRegistrationCertificate = null;
    target.mEtEnterYourName = null;
    target.mEtChooseNationality = null;
    target.mEtEnterTheIdNumber = null;
    target.mBtnSubmit = null;
    target.mTvAction = null;
  }
}
