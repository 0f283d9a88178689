/*
 * ButterKnife binding for UserSwitchRoomModeActivity. The constructor finds the swipe layout and
 * the RecyclerView by id in the given root and assigns them to the activity, throwing if either is
 * missing or of the wrong type. unbind nulls both fields and throws on a second call.
 */
package com.eltanex.mine.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.mine.R;

public class UserSwitchRoomModeActivity_ViewBinding implements Unbinder {
  private UserSwitchRoomModeActivity target;

  @UiThread
  public UserSwitchRoomModeActivity_ViewBinding(UserSwitchRoomModeActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSwitchRoomModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
