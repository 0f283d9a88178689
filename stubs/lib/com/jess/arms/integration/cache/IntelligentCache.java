// Small replacement of MVPArms' IntelligentCache (not served), written from this project's callers.
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache with two parts: keys starting with {@link #KEY_KEEP} ("Keep=") are kept until removed;
 * every other key lives in a least-recently-used map of at most {@code maxSize} entries. The key is
 * stored as given (prefix included), so a "Keep=" key is read back with the same prefixed key.
 * Thread-safe.
 */
public class IntelligentCache<V> implements Cache<String, V> {
    public static final String KEY_KEEP = "Keep=";

    private final Map<String, V> mKeep = new HashMap<>();
    private final LinkedHashMap<String, V> mLru;

    public IntelligentCache(final int maxSize) {
        this.mLru = new LinkedHashMap<String, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    private static boolean isKeep(String key) {
        return key != null && key.startsWith(KEY_KEEP);
    }

    @Override
    public synchronized V get(String key) {
        return isKeep(key) ? mKeep.get(key) : mLru.get(key);
    }

    @Override
    public synchronized V put(String key, V value) {
        return isKeep(key) ? mKeep.put(key, value) : mLru.put(key, value);
    }

    @Override
    public synchronized V remove(String key) {
        return isKeep(key) ? mKeep.remove(key) : mLru.remove(key);
    }
}
