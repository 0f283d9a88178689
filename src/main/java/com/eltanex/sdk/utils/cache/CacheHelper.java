/*
 * Reads and writes objects in the app component's extras cache, backed by DataHelper device
 * storage. get serves from memory first, and on a miss loads from device storage and caches the
 * result. The Persistent methods write or clear both stores, and the ByType methods key everything
 * by the class's simple name in the prefixed space.
 */
package com.eltanex.sdk.utils.cache;

import com.eltanex.sdk.app.ApplicationHolder;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.utils.DataHelper;

public class CacheHelper {
    // Persistent entries are stored under the key prefixed with "Keep="
    public static Object get(Cache<String, Object> cache, boolean persist, String key) throws Exception {
        Object obj = cache.get(persist ? "Keep=" + key : key);
        if (obj == null) {
            // The fallback looks up the bare key, while the memory cache uses the prefixed key
            // when persist is true. The two stores therefore hold one value under different keys.
            // A value missing from both throws NullPointerException instead of returning null.
            obj = DataHelper.getDeviceData(ApplicationHolder.getApplication(), key);
            if (obj == null) throw new NullPointerException("没有取到key=" + key + "的数据");
            put(cache, persist, key, obj);
        }

        return obj;
    }

    public static void put(Cache<String, Object> cache, boolean persist, String key, Object obj) {
        cache.put(persist ? "Keep=" + key : key, obj);
    }

    public static void remove(Cache<String, Object> cache, boolean persist, String key) {
        cache.remove(persist ? "Keep=" + key : key);
    }

    public static void putPersistent(Cache<String, Object> cache, boolean persist, String key, Object obj) {
        // Writes DataHelper first, then the memory cache.
        DataHelper.saveDeviceData(ApplicationHolder.getApplication(), key, obj);
        put(cache, persist, key, obj);
    }

    public static void removePersistent(Cache<String, Object> cache, boolean persist, String key) {
        // Clearing saves null under the bare key, then drops the memory entry.
        DataHelper.saveDeviceData(ApplicationHolder.getApplication(), key, null);
        remove(cache, persist, key);
    }

    public static Cache<String, Object> getCache() {
        return ApplicationHolder.getApplication().getAppComponent().extras();
    }

    public static <T> T getByType(Class<T> clazz) throws Exception {
        // The cast is unchecked, so a stored object of another type fails only where the caller
        // uses it. Classes with the same simple name share one entry.
        return (T) get(getCache(), true, clazz.getSimpleName());
    }

    public static void putByType(Class clazz, Object obj) {
        putPersistent(getCache(), true, clazz.getSimpleName(), obj);
    }

    public static void removeByType(Class clazz) {
        removePersistent(getCache(), true, clazz.getSimpleName());
    }
}
