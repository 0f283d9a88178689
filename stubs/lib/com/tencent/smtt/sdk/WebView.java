// Stands in for the Tencent X5 web core SDK (com.tencent.smtt.sdk), an outside download-and-load web engine that cannot run here; not served, written from this project's callers.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/** The system WebView under the X5 name: it really loads pages. */
public class WebView extends android.webkit.WebView {

    /**
     * This stub is a system WebView subclass, while the X5 WebView is a FrameLayout.
     */
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
