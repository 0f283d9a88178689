// Small replacement of MVPArms' ClientModule (not served), written from this project's callers.
package com.jess.arms.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's OkHttp client and its one Retrofit instance.
 */
public final class ClientModule {
    /** System property that, when set, replaces the configured base URL (e.g. a local backend). */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private ClientModule() {
    }

    /** Lets a ConfigModule adjust the app's OkHttp client. */
    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    /** Lets a ConfigModule adjust RxCache (never called: no RxCache is built). */
    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    /**
     * 10 s timeouts, then the RequestInterceptor (GlobalHttpHandler), then the app's own
     * OkhttpConfiguration.
     */
    public static OkHttpClient provideClient(Context context, GlobalConfigModule config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor(config.getGlobalHttpHandler()));
        if (config.getOkhttpConfiguration() != null) {
            config.getOkhttpConfiguration().configOkhttp(context, builder);
        }
        return builder.build();
    }

    /**
     * The base URL is the system property {@value #BASE_URL_PROPERTY} when set, else the configured
     * one; a trailing '/' is added when missing.
     */
    public static Retrofit provideRetrofit(String configuredBaseUrl, OkHttpClient client, Gson gson) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            baseUrl = configuredBaseUrl;
        }
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            throw new IllegalStateException("No base URL: set GlobalConfigModule.Builder.baseurl or -D" + BASE_URL_PROPERTY);
        }
        baseUrl = baseUrl.trim();
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
