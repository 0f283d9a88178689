/*
 * Assigns AddDeviceActivity's seven view fields from source, by id and type, in the constructor,
 * and sets them back to null in unbind. unbind clears target first and throws
 * IllegalStateException if it is already null, so each binding can be unbound only once.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.mine.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or the view is not of the given class,
    // so the layout must hold all seven views.
    target.mEtMac = Utils.findRequiredViewAsType(source, R.id.et_mac, "field 'mEtMac'", EditText.class);
    target.mTvRoomDistrict = Utils.findRequiredViewAsType(source, R.id.tv_room_district, "field 'mTvRoomDistrict'", TextView.class);
    target.mTvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'mTvRoomAddress'", EditText.class);
    target.mTvRoomUnit = Utils.findRequiredViewAsType(source, R.id.tv_room_unit, "field 'mTvRoomUnit'", TextView.class);
    target.mEtRoomNumber = Utils.findRequiredViewAsType(source, R.id.et_room_number, "field 'mEtRoomNumber'", EditText.class);
    target.mTvRoomMode = Utils.findRequiredViewAsType(source, R.id.tv_room_mode, "field 'mTvRoomMode'", TextView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the fields still be cleared after this.target is set to
    // null.
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMac = null;
    target.mTvRoomDistrict = null;
    target.mTvRoomAddress = null;
    target.mTvRoomUnit = null;
    target.mEtRoomNumber = null;
    target.mTvRoomMode = null;
    target.mBtnSave = null;
  }
}
