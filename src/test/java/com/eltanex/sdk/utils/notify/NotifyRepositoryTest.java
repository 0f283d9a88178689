/*
 * Exercises NotifyRepository's save, query-by-type and delete-by-type against LitePal. Queries and
 * deletes answer through callbacks, which the query and await helpers collect into
 * AtomicReferences while idling the main looper. The type argument passed to saveItem always
 * matches the item's own type.
 */
package com.eltanex.sdk.utils.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.eltanex.service.notify.entity.NotifyItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Pushed notifications are kept in LitePal: saved (one row per notify_id), listed by type, deleted by type. */
@RunWith(RobolectricTestRunner.class)
public class NotifyRepositoryTest {

    @Test
    public void savesFindsByTypeAndDeletesThroughLitePal() throws Exception {
        NotifyRepository.saveItem(item("n1", 1, "旧标题", "2020-01-01 08:00:00"), 1);
        // Saving notify_id n1 again replaces the first row instead of adding one, so type 1 ends
        // with two rows.
        NotifyRepository.saveItem(item("n1", 1, "新标题", "2020-01-01 08:00:00"), 1);
        NotifyRepository.saveItem(item("n2", 1, "较早", "2019-05-01 08:00:00"), 1);
        NotifyRepository.saveItem(item("n3", 2, "个人", "2020-02-01 08:00:00"), 2);

        List<NotifyItemBean> system = query(1);
        assertEquals(2, system.size());
        assertEquals("新标题", system.get(0).getTitle()); // saved over by notify_id, newest first
        assertEquals("较早", system.get(1).getTitle());

        AtomicReference<Integer> deleted = new AtomicReference<>();
        // The callback receives the count of deleted rows: 2 for the two type-1 rows, while the
        // type-2 row stays.
        NotifyRepository.deleteByType(deleted::set, 1);
        assertEquals(2, (int) await(deleted));
        assertEquals(0, query(1).size());
        assertEquals(1, query(2).size());
    }

    private static List<NotifyItemBean> query(int type) throws InterruptedException {
        AtomicReference<List<NotifyItemBean>> found = new AtomicReference<>();
        NotifyRepository.queryByType(type, list -> {
            // The list callback must run on the main thread.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            found.set(list);
        });
        return await(found);
    }

    /** The worker thread answers on the main looper: idle it until the answer is in (at most 5 s). */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        // If no answer comes, the helper returns null, so the caller's assertion or unboxing
        // fails.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return answer.get();
    }

    private static NotifyItemBean item(String id, int type, String title, String createDate) {
        NotifyItemBean item = new NotifyItemBean();
        item.setNotify_id(id);
        item.setType(type);
        item.setTitle(title);
        item.setCreateDate(createDate);
        item.setLookType(2);
        return item;
    }
}
