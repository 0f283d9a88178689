/*
 * Binds the five detail views of a NotifyDetailsActivity from its root view, and unbind clears
 * them once.
 */
package com.eltanex.notify.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltanex.notify.R;

public class NotifyDetailsActivity_ViewBinding implements Unbinder {
  private NotifyDetailsActivity target;

  @UiThread
  public NotifyDetailsActivity_ViewBinding(NotifyDetailsActivity target, View source) {
    this.target = target;

    // All five lookups are required, so a missing id or a view of the wrong type throws an
    // exception naming the field before the activity can use any of them.
    target.mSLContainer = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'mSLContainer'", ScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyDetailsActivity target = this.target;
    // A second unbind fails here because the first one nulled target; the assignments below drop
    // the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSLContainer = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mIvPicture = null;
    target.mTvContent = null;
  }
}
