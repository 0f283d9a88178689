/*
 * Connects DoorManageActivity's fifteen view fields to the views of a given source view and later
 * disconnects them. The constructor looks up each id and casts it to the field's type. unbind
 * nulls the same fields so that the activity no longer holds the views. The constructor and unbind
 * are meant to be called once each, in that order.
 */
package com.eltanex.key.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.key.R;
import com.eltanex.res.view.PowerView;

public class DoorManageActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the activity. unbind sets it to null, which marks the bindings
     * as cleared.
     */
    private DoorManageActivity target;

    @UiThread
    public DoorManageActivity_ViewBinding(DoorManageActivity target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws when the id is not found under
        // source, and the quoted field name goes into that error. Every id here must therefore
        // exist in the layout the activity uses.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mTvSetDynamicPassword = Utils.findRequiredViewAsType(source, R.id.tv_set_dynamic_password, "field 'mTvSetDynamicPassword'", TextView.class);
        target.mLLSetDynamicPassword = Utils.findRequiredViewAsType(source, R.id.ll_set_dynamic_password, "field 'mLLSetDynamicPassword'", LinearLayout.class);
        target.mTvBindAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_account, "field 'mTvBindAccount'", TextView.class);
        target.mLLBindAccount = Utils.findRequiredViewAsType(source, R.id.ll_bind_account, "field 'mLLBindAccount'", LinearLayout.class);
        target.mTvBindFingerprint = Utils.findRequiredViewAsType(source, R.id.tv_bind_fingerprint, "field 'mTvBindFingerprint'", TextView.class);
        target.mLLBindFingerprint = Utils.findRequiredViewAsType(source, R.id.ll_bind_fingerprint, "field 'mLLBindFingerprint'", LinearLayout.class);
        target.mTvBindIdCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_id_card, "field 'mTvBindIdCard'", TextView.class);
        target.mLLBindIdCard = Utils.findRequiredViewAsType(source, R.id.ll_bind_id_card, "field 'mLLBindIdCard'", LinearLayout.class);
        target.mTvBindDoorCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_door_card, "field 'mTvBindDoorCard'", TextView.class);
        target.mLLBindDoorCard = Utils.findRequiredViewAsType(source, R.id.ll_bind_door_card, "field 'mLLBindDoorCard'", LinearLayout.class);
        target.mLLBattery = Utils.findRequiredViewAsType(source, R.id.ll_battery, "field 'mLLBattery'", LinearLayout.class);
        target.mTvOpenDoorRecord = Utils.findRequiredViewAsType(source, R.id.tv_open_door_record, "field 'mTvOpenDoorRecord'", TextView.class);
        target.mLLOpenDoorRecord = Utils.findRequiredViewAsType(source, R.id.ll_open_door_record, "field 'mLLOpenDoorRecord'", LinearLayout.class);
        target.mPowerView = Utils.findRequiredViewAsType(source, R.id.power_view, "field 'mPowerView'", PowerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorManageActivity target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.mRefreshLayout = null;
        target.mTvSetDynamicPassword = null;
        target.mLLSetDynamicPassword = null;
        target.mTvBindAccount = null;
        target.mLLBindAccount = null;
        target.mTvBindFingerprint = null;
        target.mLLBindFingerprint = null;
        target.mTvBindIdCard = null;
        target.mLLBindIdCard = null;
        target.mTvBindDoorCard = null;
        target.mLLBindDoorCard = null;
        target.mLLBattery = null;
        target.mTvOpenDoorRecord = null;
        target.mLLOpenDoorRecord = null;
        target.mPowerView = null;
    }
}
