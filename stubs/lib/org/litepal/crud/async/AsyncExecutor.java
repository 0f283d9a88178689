// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one database task on the LitePal worker thread (one thread, so tasks run in the order they
 * were started) and hands its result to the listener on the main looper. The task starts at once;
 * a listener set before or after it ends gets the result exactly once.
 */
public abstract class AsyncExecutor<R> {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "LitePal-async");
        thread.setDaemon(true);
        return thread;
    });

    /** Internal: the typed callback of a subclass. */
    protected interface Delivery<R> {
        void deliver(R result);
    }

    private boolean done;
    private boolean delivered;
    private R result;
    private Delivery<R> delivery;

    /** Internal: starts the task; {@code failure} is the result when it throws. */
    protected void submit(final Callable<R> task, final R failure) {
        // The task starts here, when the executor is built, on one shared daemon thread. LitePal
        // instead starts it only when listen is called, so a task that is never listened to still
        // runs in this stub.
        WORKER.execute(() -> {
            R value;
            try {
                value = task.call();
            } catch (Throwable t) {
                Log.e("LitePal", "async task failed", t);
                value = failure;
            }
            synchronized (AsyncExecutor.this) {
                result = value;
                done = true;
            }
            postDelivery();
        });
    }

    /** Internal: sets the typed callback. */
    protected void listenWith(Delivery<R> delivery) {
        boolean ready;
        synchronized (this) {
            this.delivery = delivery;
            ready = done;
        }
        if (ready) {
            postDelivery();
        }
    }

    private void postDelivery() {
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        Delivery<R> target;
        R value;
        synchronized (this) {
            if (!done || delivery == null || delivered) {
                return;
            }
            delivered = true;
            target = delivery;
            value = result;
        }
        target.deliver(value);
    }
}
