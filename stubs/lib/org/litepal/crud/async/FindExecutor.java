// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindCallback;

import java.util.concurrent.Callable;

/** A running find of one row. */
public class FindExecutor<T> extends AsyncExecutor<T> {

    /**
     * Runs the find now; LitePal waits for listen.
     */
    public FindExecutor(Callable<T> task) {
        submit(task, null);
    }

    public void listen(FindCallback<T> callback) {
        listenWith(callback == null ? null : callback::onFinish);
    }
}
