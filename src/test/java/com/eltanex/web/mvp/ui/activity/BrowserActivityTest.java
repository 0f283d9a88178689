/*
 * Opens BrowserActivity the way the app does, through Router with a title and a url, then builds
 * it from the intent Robolectric recorded. It checks the title, the loaded url, how the back key
 * is handled and the cleanup on destroy. The web view is found as the first child of fl_container.
 * Back with two history entries goes back a page and leaves the screen open, back with one entry
 * left finishes it, and destroying the activity must destroy the web view and take it out of its
 * container.
 */
package com.eltanex.web.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltanex.sdk.utils.router.Router;
import com.eltanex.web.R;
import com.eltanex.web.mvp.ui.widget.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsTheUrlGoesBackInItsHistoryAndIsDestroyedWithTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        String agreement = "https://api.company.example/about/index.html";
        Router.builder().title("用户协议").navigate("/web/BrowserActivity").withString("url", agreement).navigation(app);
        ActivityController<BrowserActivity> controller =
                Robolectric.buildActivity(BrowserActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        BrowserActivity browser = controller.get();
        assertEquals("用户协议", ((TextView) browser.findViewById(R.id.toolbar_title)).getText().toString());
        X5WebView web = (X5WebView) ((FrameLayout) browser.findViewById(R.id.fl_container)).getChildAt(0);
        assertEquals(agreement, web.getUrl());

        // The host's web engine keeps no history by itself: record the page and a link followed from it.
        shadowOf(web).pushEntryToHistory(agreement);
        shadowOf(web).pushEntryToHistory("https://api.company.example/about/privacy.html");
        // A down event alone is enough to go back a page.
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(agreement, web.getUrl());
        assertFalse(browser.isFinishing());

        // With only the first page left, a down and an up event together finish the screen.
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(browser.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertNull(web.getParent());
    }
}
