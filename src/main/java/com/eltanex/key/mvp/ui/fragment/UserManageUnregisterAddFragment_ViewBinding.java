/*
 * Assigns the fragment's nine view fields from views found by id in the given root view, and sets
 * them back to null in unbind. The constructor fails on any id that is missing or of the wrong
 * type, and the field name goes into the error message. unbind works only once, because it clears
 * target first and a second call throws IllegalStateException.
 */
package com.eltanex.key.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.key.R;

public class UserManageUnregisterAddFragment_ViewBinding implements Unbinder {
  private UserManageUnregisterAddFragment target;

  /**
   * Must run on the UI thread, with source as the fragment's inflated root, so every listed id
   * must exist under it.
   */
  @UiThread
  public UserManageUnregisterAddFragment_ViewBinding(UserManageUnregisterAddFragment target,
      View source) {
    this.target = target;

    target.mEtChooseStatusRegistration = Utils.findRequiredViewAsType(source, R.id.et_choose_status_registration, "field 'mEtChooseStatusRegistration'", EditText.class);
    target.mEtChooseTypeRegistrationCertificate = Utils.findRequiredViewAsType(source, R.id.et_choose_type_registration_certificate, "field 'mEtChooseTypeRegistrationCertificate'", EditText.class);
    target.mEtEnterYourName = Utils.findRequiredViewAsType(source, R.id.et_enter_your_name, "field 'mEtEnterYourName'", EditText.class);
    target.mEtChooseNationality = Utils.findRequiredViewAsType(source, R.id.et_choose_nationality, "field 'mEtChooseNationality'", EditText.class);
    target.mEtEnterTheIdNumber = Utils.findRequiredViewAsType(source, R.id.et_enter_the_id_number, "field 'mEtEnterTheIdNumber'", EditText.class);
    target.mLLChooseRentTime = Utils.findRequiredViewAsType(source, R.id.ll_choose_rent_time, "field 'mLLChooseRentTime'", LinearLayout.class);
    target.mEtChooseRentTime = Utils.findRequiredViewAsType(source, R.id.et_choose_rent_time, "field 'mEtChooseRentTime'", EditText.class);
    target.mTvTipAddWarning = Utils.findRequiredViewAsType(source, R.id.tv_tip_add_warning, "field 'mTvTipAddWarning'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  /**
   * Clears every bound field so the fragment stops referencing the views; any subclass that
   * overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserManageUnregisterAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above and does
    // not run silently again.
    this.target = null;

    target.mEtChooseStatusRegistration = null;
    target.mEtChooseTypeRegistrationCertificate = null;
    target.mEtEnterYourName = null;
    target.mEtChooseNationality = null;
    target.mEtEnterTheIdNumber = null;
    target.mLLChooseRentTime = null;
    target.mEtChooseRentTime = null;
    target.mTvTipAddWarning = null;
    target.mBtnSave = null;
  }
}
