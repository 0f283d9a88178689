// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

/** A running save. */
public class SaveExecutor extends AsyncExecutor<Boolean> {

    /**
     * Runs the save now; LitePal waits for listen.
     */
    public SaveExecutor(Callable<Boolean> task) {
        submit(task, Boolean.FALSE);
    }

    public void listen(SaveCallback callback) {
        listenWith(callback == null ? null : success -> callback.onFinish(success != null && success));
    }
}
