// Small replacement of MVPArms' IRepositoryManager (not served), written from this project's callers.
package com.jess.arms.integration;

import okhttp3.OkHttpClient;

/**
 * Hands out Retrofit services built on the app's one Retrofit instance.
 */
public interface IRepositoryManager {

    <T> T obtainRetrofitService(Class<T> service);

    /**
     * This project's overload: the same service on the same base URL, but calling through the given
     * client (used for a longer read timeout).
     */
    <T> T obtainRetrofitService(Class<T> service, OkHttpClient client);
}
