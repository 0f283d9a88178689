/*
 * Looks up the key address label, QR image and ticker of a DynamicPasswordActivity under a root
 * view and stores them in its fields, then nulls them on unbind. A missing or wrongly typed view
 * makes the constructor throw. A second unbind throws because the first one clears the stored
 * target.
 */
package com.eltanex.key.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.key.R;
import com.eltanex.res.view.ticker.TickerView;

public class DynamicPasswordActivity_ViewBinding implements Unbinder {
    private DynamicPasswordActivity target;

    @UiThread
    public DynamicPasswordActivity_ViewBinding(DynamicPasswordActivity target, View source) {
        this.target = target;

        target.mTvKeyAddress = Utils.findRequiredViewAsType(source, R.id.tv_key_address, "field 'mTvKeyAddress'", TextView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrCode'", ImageView.class);
        target.mTicker = Utils.findRequiredViewAsType(source, R.id.ticker, "field 'mTicker'", TickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicPasswordActivity target = this.target;
        // Stops a repeated unbind from touching the activity's fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are nulled, so the binding holds no reference to the activity
        // afterwards.
        this.target = null;

        target.mTvKeyAddress = null;
        target.mIvQrCode = null;
        target.mTicker = null;
    }
}
