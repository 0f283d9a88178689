/*
 * Tests the notification centre and provides helpers that the other notify tests reuse. open
 * starts the centre as the app does and builds it from the recorded intent. tab finds a tab view
 * by position, and dot reads the visibility of that tab's unread marker. With one system message
 * (type 1) added, only the first tab should show a dot, and both tabs should show a title and an
 * icon.
 */
package com.eltanex.notify.mvp.ui.activity;

import static com.eltanex.notify.NotifyFixtures.PHONE;
import static com.eltanex.notify.NotifyFixtures.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltanex.backend.NotifyEndpoints;
import com.eltanex.notify.NotifyFixtures;
import com.eltanex.notify.R;
import com.eltanex.sdk.utils.router.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the notification centre, its two tabs with their icons and unread dots. */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest {
    @Rule
    public final NotifyFixtures server = new NotifyFixtures();

    /** Opens the centre as the key tab does (ARouter, title "消息") and waits for both lists. */
    public static NotifyActivity open() {
        Router.builder().title("消息").hideTitleBar(true).navigate("/Notify/NotifyActivity").navigation();
        // The router's start is captured as the next started intent, and the activity is built
        // from it, so it gets the same extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NotifyActivity.class, intent).setup().get();
    }

    public static View tab(NotifyActivity activity, int position) {
        // The tab views sit in the first child of the tab layout: position 0 is the system tab and
        // 1 the personal one, as the titles asserted below show.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(0)).getChildAt(position);
    }

    public static int dot(NotifyActivity activity, int position) {
        return tab(activity, position).findViewById(R.id.v_tab_dot).getVisibility();
    }

    @Test
    public void centreShowsSystemAndPersonalTabsWithIconsAndUnreadDots() {
        NotifyEndpoints.addMessage(server.backend, PHONE, 1, "系统升级通知", "今晚系统升级", null);

        NotifyActivity activity = open();
        // The dot appears only once the unread data is in, so it is awaited before any assertion.
        await(() -> dot(activity, 0) == View.VISIBLE);

        assertEquals("系统消息", ((TextView) tab(activity, 0).findViewById(R.id.tv_tab_title)).getText().toString());
        assertEquals("个人消息", ((TextView) tab(activity, 1).findViewById(R.id.tv_tab_title)).getText().toString());
        assertNotNull(((ImageView) tab(activity, 0).findViewById(R.id.sv_tab_image)).getDrawable());
        assertNotNull(((ImageView) tab(activity, 1).findViewById(R.id.sv_tab_image)).getDrawable());
        assertEquals(View.VISIBLE, dot(activity, 0));
        assertEquals(View.GONE, dot(activity, 1));
    }
}
