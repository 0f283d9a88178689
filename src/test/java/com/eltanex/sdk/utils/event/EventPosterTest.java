/*
 * Registers an object with two tagged subscriber methods on the default EventBus, posts through
 * EventPoster and records what arrives. Each post must reach only the method whose tag matches,
 * and nothing may arrive once the object is unregistered.
 */
package com.eltanex.sdk.utils.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** Events reach the {@code @Subscriber} whose tag matches, and no other. */
@RunWith(RobolectricTestRunner.class)
public class EventPosterTest {

    static class Screen {
        final List<String> seen = new ArrayList<>();

        @Subscriber(tag = "key/KeyFragment/showNotifyDot")
        void showNotifyDot(int count) {
            seen.add("dot " + count);
        }

        @Subscriber(tag = "key/NotifyActivity/showNotifyTabDot")
        void showNotifyTabDot(int type) {
            seen.add("tab " + type);
        }
    }

    @Test
    public void eventReachesOnlyTheSubscriberWithTheMatchingTag() {
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        try {
            EventPoster.postNotifyDot(3);
            EventPoster.postNotifyTabDot(-2);
            // No method here carries the login phone tag, so this post adds nothing.
            EventPoster.postLoginPhone("13800138000");
        } finally {
            // Unregistering in finally keeps the object off the shared bus even if a post throws.
            EventBus.getDefault().unregister(screen);
        }
        // Posted after unregistering, so dot 4 must not appear.
        EventPoster.postNotifyDot(4);

        assertEquals("[dot 3, tab -2]", screen.seen.toString());
    }
}
