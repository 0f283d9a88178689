/*
 * Assigns the IC-card activity's swipe layout, list and bind button from the source view, and
 * clears them on unbind. unbind also drops the target, so it can run only once.
 */
package com.eltanex.key.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.key.R;

public class DoorICCardManageActivity_ViewBinding implements Unbinder {
  private DoorICCardManageActivity target;

  @UiThread
  public DoorICCardManageActivity_ViewBinding(DoorICCardManageActivity target, View source) {
    this.target = target;

    // Each view must exist with the expected type; otherwise the lookup fails and names the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'mBtnBind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorICCardManageActivity target = this.target;
    // A cleared target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBtnBind = null;
  }
}
