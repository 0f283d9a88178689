/*
 * Tests one tab's message list. The first page holds ten messages, and the next page loads when
 * the last row is reached. Pull to refresh replaces the list with a fresh first page. The LitePal
 * copy holds what was loaded and fills the list when the server is down, and a long press deletes
 * a personal message. The static helpers are also used by the details test. Lists are found by
 * notifyStatus: 1 for system and 2 for personal, the same number passed to addMessage as the type
 * and queried in LitePal.
 */
package com.eltanex.notify.mvp.ui.fragment;

import static com.eltanex.notify.NotifyFixtures.PHONE;
import static com.eltanex.notify.NotifyFixtures.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltanex.backend.NotifyEndpoints;
import com.eltanex.notify.NotifyFixtures;
import com.eltanex.notify.R;
import com.eltanex.notify.mvp.ui.activity.NotifyActivity;
import com.eltanex.notify.mvp.ui.activity.NotifyActivityTest;
import com.eltanex.notify.mvp.ui.adapter.NotifyAdapter;
import com.eltanex.service.notify.entity.NotifyItemBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Job: a tab's message list: paging, pull to refresh, the local store and its fallback. */
@RunWith(RobolectricTestRunner.class)
public class NotifyListFragmentTest {
    @Rule
    public final NotifyFixtures server = new NotifyFixtures();

    /** The centre open on the "个人消息" tab, its first page loaded. */
    public static NotifyListFragment openPersonal() {
        NotifyActivity activity = NotifyActivityTest.open();
        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(1);
        NotifyListFragment fragment = list(activity, 2);
        await(() -> adapter(fragment).getData().size() > 0);
        return fragment;
    }

    public static NotifyListFragment list(NotifyActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by notifyStatus rather than pager position, and no match fails
            // the test.
            if (f instanceof NotifyListFragment && ((NotifyListFragment) f).notifyStatus == type) {
                return (NotifyListFragment) f;
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    public static NotifyAdapter adapter(NotifyListFragment fragment) {
        return (NotifyAdapter) fragment.mRecyclerView.getAdapter();
    }

    public static View row(NotifyListFragment fragment, int position) {
        // Scrolling and then awaiting the view holder lets the RecyclerView lay out rows that were
        // off screen. Reaching the last loaded row this way is also what asks for the next page.
        fragment.mRecyclerView.scrollToPosition(position);
        await(() -> fragment.mRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return fragment.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pullToRefresh(NotifyListFragment fragment) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first, as a real pull does, lets the test see the fragment finish
        // when isRefreshing turns false.
        fragment.mRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.mRefreshLayout)).onRefresh();
    }

    private static int stored() {
        // Only type-2 rows count, so system messages never do.
        return LitePal.where("type = 2").find(NotifyItemBean.class).size();
    }

    private void addPersonal(int count) {
        for (int i = 1; i <= count; i++) {
            NotifyEndpoints.addMessage(server.backend, PHONE, 2, "通知" + i, "内容" + i, null);
        }
    }

    @Test
    public void pagesNewestFirstWithUnreadDotsRefreshesAndKeepsTheListInTheStore() throws Exception {
        // Twelve messages split as ten on the first page and two on the second.
        addPersonal(12);
        NotifyListFragment fragment = openPersonal();
        assertEquals(10, adapter(fragment).getData().size());
        // Newest first: message 12, added last, heads the list with its unread icon.
        assertEquals("通知12", ((TextView) row(fragment, 0).findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, row(fragment, 0).findViewById(R.id.iv_read).getVisibility());

        row(fragment, 9);
        // Reaching row 9 loads the last two, and the store ends up with all twelve.
        await(() -> adapter(fragment).getData().size() == 12 && stored() == 12);
        assertEquals("通知1", adapter(fragment).getData().get(11).getTitle());
        assertEquals(12, stored());

        NotifyEndpoints.addMessage(server.backend, PHONE, 2, "通知13", "内容13", null);
        row(fragment, 0);
        pullToRefresh(fragment);
        // The store drops to 10, not 13, because the refresh replaces it with the new first page:
        // thirteen messages on the server, ten newest shown, with message 13 first.
        await(() -> !fragment.mRefreshLayout.isRefreshing() && stored() == 10);
        assertEquals(10, adapter(fragment).getData().size());
        assertEquals("通知13", adapter(fragment).getData().get(0).getTitle());
    }

    @Test
    public void serverUnreachableFailsTheNextPageAndTheCentreShowsTheStoredList() {
        addPersonal(12);
        NotifyListFragment fragment = openPersonal();
        // The store must hold the first page before the server stops, or the fallback would have
        // nothing to show.
        await(() -> stored() == 10);
        server.backend.stop();

        row(fragment, 9);
        await(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        // The failed page leaves the ten loaded rows in place.
        assertEquals(10, adapter(fragment).getData().size());

        NotifyListFragment reopened = openPersonal();
        assertEquals(10, adapter(reopened).getData().size());
        assertEquals("通知12", adapter(reopened).getData().get(0).getTitle());
        // Rebuilt from the store with the server down: the same ten rows, newest first, with load
        // more disabled.
        assertFalse(adapter(reopened).isLoadMoreEnable());
    }

    @Test
    public void longPressDeletesAPersonalMessageFromListStoreAndDotsButNotASystemOne() {
        NotifyEndpoints.addMessage(server.backend, PHONE, 1, "系统升级通知", "今晚系统升级", null);
        addPersonal(1);
        NotifyListFragment personal = openPersonal();
        NotifyActivity activity = (NotifyActivity) personal.getActivity();
        NotifyListFragment system = list(activity, 1);
        await(() -> adapter(system).getData().size() == 1 && NotifyActivityTest.dot(activity, 1) == View.VISIBLE);

        row(system, 0).performLongClick();
        // A long press on a system row opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        row(personal, 0).performLongClick();
        // The delete action is the first child of the dialog's ll_container.
        TextView delete = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(0);
        assertEquals("删除该消息", delete.getText().toString());
        delete.performClick();
        await(() -> adapter(personal).getData().isEmpty() && NotifyActivityTest.dot(activity, 1) == View.GONE);

        assertEquals(0, adapter(personal).getData().size());
        assertEquals(0, stored());
        assertEquals(View.GONE, NotifyActivityTest.dot(activity, 1));
        assertEquals(View.VISIBLE, NotifyActivityTest.dot(activity, 0));
        // The server started with two messages, one system and one personal, so one left shows the
        // delete reached the server as well.
        assertEquals(1, server.backend.store.table("message").size());
    }
}
