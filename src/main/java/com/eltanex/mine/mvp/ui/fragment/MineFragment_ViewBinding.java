/*
 * The constructor looks up MineFragment's five views by id in the source view and assigns them to
 * the fragment's fields. unbind later sets those fields to null and forgets the fragment.
 */
package com.eltanex.mine.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.mine.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mIvSetup = Utils.findRequiredViewAsType(source, R.id.iv_setup, "field 'mIvSetup'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLLAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'mLLAbout'", LinearLayout.class);
    target.mLlDeviceManage = Utils.findRequiredViewAsType(source, R.id.ll_device_manage, "field 'mLlDeviceManage'", LinearLayout.class);
    target.mBtnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'mBtnExit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call to unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSetup = null;
    target.mTvPhone = null;
    target.mLLAbout = null;
    target.mLlDeviceManage = null;
    target.mBtnExit = null;
  }
}
