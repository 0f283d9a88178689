// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** A running find of many rows. */
public class FindMultiExecutor<T> extends AsyncExecutor<List<T>> {

    /**
     * Runs the find now; LitePal waits for listen.
     */
    public FindMultiExecutor(Callable<List<T>> task) {
        submit(task, new ArrayList<T>());
    }

    public void listen(FindMultiCallback<T> callback) {
        listenWith(callback == null ? null : callback::onFinish);
    }
}
