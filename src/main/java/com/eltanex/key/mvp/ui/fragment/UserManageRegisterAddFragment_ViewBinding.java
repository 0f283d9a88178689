/*
 * Looks up the register-add fragment's five views by id in the inflated layout and stores them in
 * its fields; unbind nulls all of them and can run only once per binding.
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

public class UserManageRegisterAddFragment_ViewBinding implements Unbinder {
  private UserManageRegisterAddFragment target;

  @UiThread
  public UserManageRegisterAddFragment_ViewBinding(UserManageRegisterAddFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all five views, even the rent-date row that initData may keep hidden.
    target.mEtInputUserPhone = Utils.findRequiredViewAsType(source, R.id.et_input_user_phone, "field 'mEtInputUserPhone'", EditText.class);
    target.mLLChooseRentTime = Utils.findRequiredViewAsType(source, R.id.ll_choose_rent_time, "field 'mLLChooseRentTime'", LinearLayout.class);
    target.mEtChooseRentTime = Utils.findRequiredViewAsType(source, R.id.et_choose_rent_time, "field 'mEtChooseRentTime'", EditText.class);
    target.mTvTipAddWarning = Utils.findRequiredViewAsType(source, R.id.tv_tip_add_warning, "field 'mTvTipAddWarning'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManageRegisterAddFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputUserPhone = null;
    target.mLLChooseRentTime = null;
    target.mEtChooseRentTime = null;
    target.mTvTipAddWarning = null;
    target.mBtnSave = null;
  }
}
