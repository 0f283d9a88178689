/*
 * Tests the details screen reached by tapping a row in the personal list. Reading a message marks
 * it read in four places: the server row's lookType becomes 1, the LitePal copy changes too, the
 * row's unread icon hides, and the personal tab's dot clears. When the message has been removed
 * from the server, the screen shows a toast, keeps its content hidden and leaves the stored
 * lookType at 2.
 */
package com.eltanex.notify.mvp.ui.activity;

import static com.eltanex.notify.NotifyFixtures.PHONE;
import static com.eltanex.notify.NotifyFixtures.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltanex.backend.NotifyEndpoints;
import com.eltanex.notify.NotifyFixtures;
import com.eltanex.notify.R;
import com.eltanex.notify.mvp.ui.fragment.NotifyListFragment;
import com.eltanex.notify.mvp.ui.fragment.NotifyListFragmentTest;
import com.eltanex.service.notify.entity.NotifyItemBean;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job: a message's details, opened from its row; reading it marks it read. */
@RunWith(RobolectricTestRunner.class)
public class NotifyDetailsActivityTest {
    @Rule
    public final NotifyFixtures server = new NotifyFixtures();

    /** Taps the row and builds the details screen from the intent ARouter started. */
    private static NotifyDetailsActivity tapRow(NotifyListFragment fragment, int position) {
        NotifyListFragmentTest.row(fragment, position).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The recorded intent must target the details screen, and building it gives the test the
        // screen instance that handled the tap.
        assertEquals(NotifyDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotifyDetailsActivity.class, intent).setup().get();
    }

    private static int storedLookType() {
        // Each test stores only one type-2 message, so the first match is the one opened.
        return LitePal.where("type = 2").findFirst(NotifyItemBean.class).getLookType();
    }

    @Test
    public void detailsShowTheMessageAndMarkItReadInServerListStoreAndDots() {
        // A picture URL on the local backend gives the details an image to show.
        JsonObject message = NotifyEndpoints.addMessage(server.backend, PHONE, 2, "门锁已绑定", "您的门锁已绑定成功", server.backend.baseUrl() + "lock.png");
        NotifyListFragment fragment = NotifyListFragmentTest.openPersonal();
        NotifyActivity centre = (NotifyActivity) fragment.getActivity();
        // Waiting for the dot first makes its later GONE a change, not the initial state.
        await(() -> NotifyActivityTest.dot(centre, 1) == View.VISIBLE);

        NotifyDetailsActivity details = tapRow(fragment, 0);
        // The two conditions are awaited together because either may settle last.
        await(() -> details.findViewById(R.id.sl_container).getVisibility() == View.VISIBLE
                && NotifyActivityTest.dot(centre, 1) == View.GONE);

        assertEquals("门锁已绑定", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(message.get("createDate").getAsString(), ((TextView) details.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("您的门锁已绑定成功", ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_picture).getVisibility());
        // lookType is read from the same row object the backend updated.
        assertEquals(1, message.get("lookType").getAsInt());
        assertEquals(1, storedLookType());
        assertEquals(View.INVISIBLE, NotifyListFragmentTest.row(fragment, 0).findViewById(R.id.iv_read).getVisibility());
        assertEquals(View.GONE, NotifyActivityTest.dot(centre, 1));
    }

    @Test
    public void aMessageGoneFromTheServerShowsItsRefusalAndStaysUnread() {
        NotifyEndpoints.addMessage(server.backend, PHONE, 2, "门锁已绑定", "您的门锁已绑定成功", null);
        NotifyListFragment fragment = NotifyListFragmentTest.openPersonal();
        // Clearing the table after the list has loaded leaves a row in the app whose message the
        // server no longer has.
        server.backend.store.table("message").clear();

        NotifyDetailsActivity details = tapRow(fragment, 0);
        await(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, details.findViewById(R.id.sl_container).getVisibility());
        // The stored copy keeps lookType 2, its value before any read.
        assertEquals(2, storedLookType());
    }
}
