// Replaces AndroidEventBus (org.simple.eventbus), which is not served here; written from this project's callers.
package org.simple.eventbus;

/** The thread a {@link Subscriber} method runs on. */
public enum ThreadMode {
    /** The main thread (at once when posted from it). */
    MAIN,
    /** The posting thread. */
    POST,
    /** A background thread. */
    ASYNC
}
