/*
 * Binds three views of a DeviceListActivity into its fields from a given root view and clears them
 * again on unbind. The constructor looks up each view by id and casts it to the field's type, and
 * it fails when a view is missing. unbind works only once, because it nulls the stored activity
 * before clearing the fields.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.mine.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity activity;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity activity, View view) {
    this.activity = activity;

    activity.mRvDeviceList = Utils.findRequiredViewAsType(view, R.id.rv_device_list, "field 'mRvDeviceList'", RecyclerView.class);
    activity.mToolbarAction = Utils.findRequiredViewAsType(view, R.id.toolbar_action, "field 'mToolbarAction'", TextView.class);
    activity.mBtnHardwareUpgrade = Utils.findRequiredViewAsType(view, R.id.btn_hardware_upgrade, "field 'mBtnHardwareUpgrade'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity activity = this.activity;
    // The stored activity reference also marks whether the binding is still live, so a second
    // unbind fails here instead of clearing the fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRvDeviceList = null;
    activity.mToolbarAction = null;
    activity.mBtnHardwareUpgrade = null;
  }
}
