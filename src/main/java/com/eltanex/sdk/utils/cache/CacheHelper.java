package com.eltanex.sdk.utils.cache;

import com.jess.arms.b.c_2;
import com.jess.arms.integration.a.a_2;
import com.eltanex.sdk.app.ApplicationHolder;

public class CacheHelper {
    // Persistent entries are stored under the key prefixed with "Keep="
    public static Object get(a_2<String, Object> cache, boolean persist, String key) throws Exception {
        Object obj = cache.a(persist ? "Keep=" + key : key);
        if (obj == null) {
            // The fallback lookup always uses the bare key, even when persist is set.
            obj = c_2.a(ApplicationHolder.getApplication(), key);
            // A miss in both places throws rather than returning null.
            if (obj == null) throw new NullPointerException("没有取到key=" + key + "的数据");
            put(cache, persist, key, obj);
        }

        return obj;
    }

    public static void put(a_2<String, Object> cache, boolean persist, String key, Object obj) {
        cache.a(persist ? "Keep=" + key : key, obj);
    }

    public static void remove(a_2<String, Object> cache, boolean persist, String key) {
        cache.b(persist ? "Keep=" + key : key);
    }

    public static void putPersistent(a_2<String, Object> cache, boolean persist, String key, Object obj) {
        // Writes c_2 first, then the memory cache.
        c_2.a(ApplicationHolder.getApplication(), key, obj);
        put(cache, persist, key, obj);
    }

    public static void removePersistent(a_2<String, Object> cache, boolean persist, String key) {
        c_2.a(ApplicationHolder.getApplication(), key, null);
        remove(cache, persist, key);
    }

    public static a_2<String, Object> getCache() {
        return ApplicationHolder.getApplication().getAppComponent().i();
    }

    public static <T> T getByType(Class<T> clazz) throws Exception {
        // Keyed by simple name, so same-named classes in different packages share one entry; a
        // wrong type fails only at the caller's assignment.
        return (T) get(getCache(), true, clazz.getSimpleName());
    }

    public static void putByType(Class clazz, Object obj) {
        putPersistent(getCache(), true, clazz.getSimpleName(), obj);
    }

    public static void removeByType(Class clazz) {
        removePersistent(getCache(), true, clazz.getSimpleName());
    }
}
