/*
 * Connects each of KeyFragment's sixteen view fields to the matching view in the inflated layout,
 * and nulls them all again on unbind. The constructor runs on the UI thread with the fragment's
 * root view and fills the fields one lookup at a time. unbind works once per binding, because it
 * clears its own target reference before nulling the fields. Any change to a layout id or view
 * type needs a matching edit in these lookups.
 */
package com.eltanex.key.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.key.R;
import com.eltanex.res.view.button.ButtonEn;
import com.eltanex.res.view.others.DiffuseFrameLayout;
import com.eltanex.res.view.progress.CountDownProgressView;
import com.eltanex.res.view.ticker.TickerView;

public class KeyFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between construction and unbind; null means the bindings are already
     * cleared.
     */
    private KeyFragment target;

    @UiThread
    public KeyFragment_ViewBinding(KeyFragment target, View source) {
        this.target = target;

        // If this required view is missing or has another type, the lookup throws, and the quoted
        // field name appears in the exception message.
        target.mTvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'mTvRoomType'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mIvNotify = Utils.findRequiredViewAsType(source, R.id.iv_notify, "field 'mIvNotify'", ImageView.class);
        target.mIvRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'mIvRead'", ImageView.class);
        target.mTvTipRoomDisabled = Utils.findRequiredViewAsType(source, R.id.tv_tip_room_disabled, "field 'mTvTipRoomDisabled'", TextView.class);
        target.mLLManage = Utils.findRequiredViewAsType(source, R.id.ll_manage, "field 'mLLManage'", LinearLayout.class);
        target.mBtnDoorManage = Utils.findRequiredViewAsType(source, R.id.btn_door_manage, "field 'mBtnDoorManage'", Button.class);
        target.mBtnUserManage = Utils.findRequiredViewAsType(source, R.id.btn_user_manage, "field 'mBtnUserManage'", Button.class);
        target.mBtnDynamicPassword = Utils.findRequiredViewAsType(source, R.id.btn_dynamic_password, "field 'mBtnDynamicPassword'", Button.class);
        target.mLLPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLLPassword'", LinearLayout.class);
        target.mTicker = Utils.findRequiredViewAsType(source, R.id.ticker, "field 'mTicker'", TickerView.class);
        target.mLlBluetooth = Utils.findRequiredViewAsType(source, R.id.ll_bluetooth, "field 'mLlBluetooth'", LinearLayout.class);
        target.mDiffuse = Utils.findRequiredViewAsType(source, R.id.diffuse, "field 'mDiffuse'", DiffuseFrameLayout.class);
        target.mCountdownProgressView = Utils.findRequiredViewAsType(source, R.id.countdownProgressView, "field 'mCountdownProgressView'", CountDownProgressView.class);
        target.mBtnOpenDoor = Utils.findRequiredViewAsType(source, R.id.btn_open_door, "field 'mBtnOpenDoor'", ButtonEn.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeyFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes any later unbind hit the check above.
        this.target = null;

        // After this every bound field is null. Callbacks that touch them, such as hideOpeningDoor
        // from the countdown's onComplete, must not run after unbind.
        target.mTvRoomType = null;
        target.mTvAddress = null;
        target.mIvNotify = null;
        target.mIvRead = null;
        target.mTvTipRoomDisabled = null;
        target.mLLManage = null;
        target.mBtnDoorManage = null;
        target.mBtnUserManage = null;
        target.mBtnDynamicPassword = null;
        target.mLLPassword = null;
        target.mTicker = null;
        target.mLlBluetooth = null;
        target.mDiffuse = null;
        target.mCountdownProgressView = null;
        target.mBtnOpenDoor = null;
        target.mRefreshLayout = null;
    }
}
