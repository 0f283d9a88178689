/*
 * Binds the swipe-refresh layout and list of a SelectKeysActivity to views under a root view, then
 * nulls those fields on unbind. A missing or wrongly typed view throws in the constructor. A
 * second unbind throws because the first clears the stored target.
 */
package com.eltanex.key.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.key.R;

public class SelectKeysActivity_ViewBinding implements Unbinder {
    private SelectKeysActivity target;

    @UiThread
    public SelectKeysActivity_ViewBinding(SelectKeysActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectKeysActivity target = this.target;
        // Keeps a repeated unbind from touching the activity's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
