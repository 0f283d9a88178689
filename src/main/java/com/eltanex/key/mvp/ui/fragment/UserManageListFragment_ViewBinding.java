/*
 * Binds the list fragment's RecyclerView (R.id.list) and SwipeRefreshLayout (R.id.swipe) from the
 * inflated view into its fields, and unbind clears them again.
 */
package com.eltanex.key.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.key.R;

public class UserManageListFragment_ViewBinding implements Unbinder {
  private UserManageListFragment target;

  @UiThread
  public UserManageListFragment_ViewBinding(UserManageListFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is of another type, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManageListFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
