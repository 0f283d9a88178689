// Replaces LitePal (org.litepal), which is not served here; written from this project's callers.
package org.litepal.crud.callback;

import java.util.List;

/**
 * Receives every matching row (never null). Called on the main thread.
 */
public interface FindMultiCallback<T> {
    void onFinish(List<T> list);
}
