/*
 * Binds eight views of the upgrade screen into HardwareUpgradeActivity fields and releases them on
 * unbind. Each constructor lookup finds the view by id under the given root and casts it to the
 * field's declared type. A lookup fails when its view is absent or of another type, so the layout
 * must contain all eight ids. unbind releases the activity only once: it nulls its own reference
 * first, so a second call throws. It then clears each bound field, so the activity no longer
 * refers to the views.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.mine.R;

public class HardwareUpgradeActivity_ViewBinding implements Unbinder {
  private HardwareUpgradeActivity activity;

  @UiThread
  public HardwareUpgradeActivity_ViewBinding(HardwareUpgradeActivity activity, View view) {
    this.activity = activity;

    activity.mTvMac = Utils.findRequiredViewAsType(view, R.id.tv_mac, "field 'mTvMac'", TextView.class);
    activity.mBtnStartUpgrade = Utils.findRequiredViewAsType(view, R.id.btn_start_upgrade, "field 'mBtnStartUpgrade'", Button.class);
    activity.mTvCurrentFirmwareVersion = Utils.findRequiredViewAsType(view, R.id.tv_current_firmware_version, "field 'mTvCurrentFirmwareVersion'", TextView.class);
    activity.mTvCurrentSoftwareVersion = Utils.findRequiredViewAsType(view, R.id.tv_current_software_version, "field 'mTvCurrentSoftwareVersion'", TextView.class);
    activity.mTvUpgradedFirmwareVersion = Utils.findRequiredViewAsType(view, R.id.tv_upgraded_firmware_version, "field 'mTvUpgradedFirmwareVersion'", TextView.class);
    activity.mTvUpgradedSoftwareVersion = Utils.findRequiredViewAsType(view, R.id.tv_upgraded_software_version, "field 'mTvUpgradedSoftwareVersion'", TextView.class);
    activity.mTvInstructions = Utils.findRequiredViewAsType(view, R.id.tv_instructions, "field 'mTvInstructions'", TextView.class);
    activity.mLlInstructions = Utils.findRequiredViewAsType(view, R.id.ll_instructions, "field 'mLlInstructions'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HardwareUpgradeActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every field assigned in the constructor is cleared here, so a field added there needs a
    // matching line here.
    activity.mTvMac = null;
    activity.mBtnStartUpgrade = null;
    activity.mTvCurrentFirmwareVersion = null;
    activity.mTvCurrentSoftwareVersion = null;
    activity.mTvUpgradedFirmwareVersion = null;
    activity.mTvUpgradedSoftwareVersion = null;
    activity.mTvInstructions = null;
    activity.mLlInstructions = null;
  }
}
