/*
 * ButterKnife binding for UserInfoActivity. Its constructor looks up thirteen views by id in the
 * given root and assigns each to the matching activity field, so every bound field is non-null
 * once the constructor returns. unbind nulls all thirteen fields again and then refuses further
 * calls. The binding holds the activity only through target, which unbind clears first.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.mine.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type; the
    // quoted field name only appears in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mSvAvatar = Utils.findRequiredViewAsType(source, R.id.sv_avatar, "field 'mSvAvatar'", ImageView.class);
    target.mLLAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'mLLAvatar'", LinearLayout.class);
    target.mTvPlatformId = Utils.findRequiredViewAsType(source, R.id.tv_platform_id, "field 'mTvPlatformId'", TextView.class);
    target.mLLPlatformId = Utils.findRequiredViewAsType(source, R.id.ll_platform_id, "field 'mLLPlatformId'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLLName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLLName'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLLPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLLPhone'", LinearLayout.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
    target.mLLPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLLPassword'", LinearLayout.class);
    target.mTvRoomMode = Utils.findRequiredViewAsType(source, R.id.tv_room_mode, "field 'mTvRoomMode'", TextView.class);
    target.mLLRoomMode = Utils.findRequiredViewAsType(source, R.id.ll_room_mode, "field 'mLLRoomMode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Detects a repeated unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any listener or callback that touches these fields will hit a null reference.
    target.mRefreshLayout = null;
    target.mSvAvatar = null;
    target.mLLAvatar = null;
    target.mTvPlatformId = null;
    target.mLLPlatformId = null;
    target.mTvName = null;
    target.mLLName = null;
    target.mTvPhone = null;
    target.mLLPhone = null;
    target.mTvPassword = null;
    target.mLLPassword = null;
    target.mTvRoomMode = null;
    target.mLLRoomMode = null;
  }
}
