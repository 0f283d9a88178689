/*
 * A web view from the smtt SDK that enables scripts, keeps link loading in itself, and adds itself
 * to the container given at construction so that it fills it. destroy detaches it from any parent
 * before the engine's own teardown.
 */
package com.eltanex.web.mvp.ui.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The browser's web view: it fills the given container, runs scripts and opens links in itself,
 * so back can walk its history.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, FrameLayout container) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes clicked links load in this view rather than being handed to
        // another app.
        setWebViewClient(new WebViewClient());
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Leaves the container before the engine is released.
     */
    @Override
    public void destroy() {
        // getParent is null once the view is removed, so destroy also works on a detached view.
        // The cast expects any parent to be a ViewGroup.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        super.destroy();
    }
}
