// Small replacement of MVPArms' RepositoryManager (not served), written from this project's callers.
package com.jess.arms.integration;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Creates each Retrofit service once (per interface) on the Retrofit instance it is given.
 */
public class RepositoryManager implements IRepositoryManager {
    /** Supplies the Retrofit instance when the first service is asked for. */
    public interface RetrofitSupplier {
        Retrofit get();
    }

    private final RetrofitSupplier mRetrofitSupplier;
    private final ConcurrentHashMap<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    public RepositoryManager(RetrofitSupplier retrofitSupplier) {
        this.mRetrofitSupplier = retrofitSupplier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        Object cached = mServices.get(service);
        if (cached == null) {
            cached = mRetrofitSupplier.get().create(service);
            Object raced = mServices.putIfAbsent(service, cached);
            if (raced != null) {
                cached = raced;
            }
        }
        return (T) cached;
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> service, OkHttpClient client) {
        return mRetrofitSupplier.get().newBuilder().client(client).build().create(service);
    }
}
