// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud.callback;

/**
 * Receives whether every row was stored. Called on the main thread.
 */
public interface SaveCallback {
    void onFinish(boolean success);
}
