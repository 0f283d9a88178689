// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

/** A running update or delete. */
public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer> {

    /**
     * Runs the task now; LitePal waits for listen.
     */
    public UpdateOrDeleteExecutor(Callable<Integer> task) {
        submit(task, 0);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        listenWith(callback == null ? null : rows -> callback.onFinish(rows == null ? 0 : rows));
    }
}
