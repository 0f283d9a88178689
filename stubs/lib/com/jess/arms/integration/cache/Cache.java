// Small replacement of MVPArms' Cache (not served), written from this project's callers.
package com.jess.arms.integration.cache;

import android.support.annotation.Nullable;

/**
 * A small key-value cache (activity caches, the AppComponent's extras).
 */
public interface Cache<K, V> {

    /**
     * The library's Cache also declares size, containsKey, keySet and clear.
     */
    @Nullable
    V get(K key);

    /**
     * @return the value previously stored under the key, or null
     */
    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);
}
