// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud.callback;

/**
 * Receives the first matching row, or null. Called on the main thread.
 */
public interface FindCallback<T> {
    void onFinish(T t);
}
