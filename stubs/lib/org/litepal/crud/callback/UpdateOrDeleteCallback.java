// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud.callback;

/**
 * Receives the number of rows changed. Called on the main thread.
 */
public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
