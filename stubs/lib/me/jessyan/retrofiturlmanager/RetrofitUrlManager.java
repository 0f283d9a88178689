// Small replacement of RetrofitUrlManager (not served), written from this project's callers.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * The app only hands its OkHttp builder over; no per-request URL switching is configured, so the
 * builder is returned unchanged (the base URL comes from the Retrofit instance).
 */
public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        if (builder == null) {
            throw new NullPointerException("builder cannot be null");
        }
        // This stub returns the builder untouched, while RetrofitUrlManager adds its URL-switching
        // interceptor to it.
        return builder;
    }
}
