/*
 * Contract for injecting dependencies into a BrowserActivity; DaggerBrowserComponent implements
 * it.
 */
package com.eltanex.web.browser.di;

import com.eltanex.web.mvp.ui.activity.BrowserActivity;

public interface BrowserInjector {

    void inject(BrowserActivity activity);
}
