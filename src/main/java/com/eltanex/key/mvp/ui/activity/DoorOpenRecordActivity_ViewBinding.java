/*
 * Binds the swipe-refresh layout and the list of a DoorOpenRecordActivity to views found under a
 * root view, and clears those fields again on unbind. The constructor must run first, and unbind
 * works only once per binding, because the first call drops the stored target.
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

public class DoorOpenRecordActivity_ViewBinding implements Unbinder {
    private DoorOpenRecordActivity target;

    @UiThread
    public DoorOpenRecordActivity_ViewBinding(DoorOpenRecordActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes this required-view lookup throw, so a bad
        // layout fails here rather than later.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorOpenRecordActivity target = this.target;
        // A second unbind throws instead of quietly nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
