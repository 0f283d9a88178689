/*
 * Connects a UserManageLiveRelationshipActivity to its swipe layout, list and relate button. The
 * views with ids swipe, list and btn_correlation in the given root are cast to SwipeRefreshLayout,
 * RecyclerView and Button, and Utils.findRequiredViewAsType fails if any of them is absent. unbind
 * nulls all three activity fields and the stored target. A second unbind then throws
 * IllegalStateException, so each binding object handles one bind–unbind cycle.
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

public class UserManageLiveRelationshipActivity_ViewBinding implements Unbinder {
  private UserManageLiveRelationshipActivity target;

  @UiThread
  public UserManageLiveRelationshipActivity_ViewBinding(UserManageLiveRelationshipActivity target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnCorrelation = Utils.findRequiredViewAsType(source, R.id.btn_correlation, "field 'mBtnCorrelation'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManageLiveRelationshipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBtnCorrelation = null;
  }
}
