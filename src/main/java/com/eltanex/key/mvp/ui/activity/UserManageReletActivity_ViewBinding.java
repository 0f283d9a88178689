/*
 * Connects a UserManageReletActivity to its date field and save button. The views with ids
 * et_choose_rent_time and btn_save in the given root are cast to EditText and Button, and
 * Utils.findRequiredViewAsType fails if either is absent. unbind nulls both activity fields and
 * the stored target. A second unbind then throws IllegalStateException, so each binding object
 * handles one bind–unbind cycle.
 */
package com.eltanex.key.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.key.R;

public class UserManageReletActivity_ViewBinding implements Unbinder {
  private UserManageReletActivity target;

  @UiThread
  public UserManageReletActivity_ViewBinding(UserManageReletActivity target, View source) {
    this.target = target;

    target.mEtChooseRentTime = Utils.findRequiredViewAsType(source, R.id.et_choose_rent_time, "field 'mEtChooseRentTime'", EditText.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManageReletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtChooseRentTime = null;
    target.mBtnSave = null;
  }
}
