// Small replacement of MVPArms' GlobalConfigModule (not served), written from this project's callers.
package com.jess.arms.di.module;

import android.support.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * The framework settings the ConfigModules give in applyOptions (all ConfigModules share one
 * Builder; a later setting replaces an earlier one).
 */
public final class GlobalConfigModule {
    private final String mBaseUrl;
    private final GlobalHttpHandler mGlobalHttpHandler;
    private final ResponseErrorListener mResponseErrorListener;
    private final AppModule.GsonConfiguration mGsonConfiguration;
    private final ClientModule.OkhttpConfiguration mOkhttpConfiguration;

    private GlobalConfigModule(Builder builder) {
        this.mBaseUrl = builder.baseUrl;
        this.mGlobalHttpHandler = builder.globalHttpHandler;
        this.mResponseErrorListener = builder.responseErrorListener;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getBaseUrl() {
        return mBaseUrl;
    }

    @Nullable
    public GlobalHttpHandler getGlobalHttpHandler() {
        return mGlobalHttpHandler;
    }

    public ResponseErrorListener getResponseErrorListener() {
        // This returns null when no ConfigModule set a listener, while the library falls back to
        // ResponseErrorListener.EMPTY.
        return mResponseErrorListener;
    }

    @Nullable
    public AppModule.GsonConfiguration getGsonConfiguration() {
        return mGsonConfiguration;
    }

    @Nullable
    public ClientModule.OkhttpConfiguration getOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    public static final class Builder {
        private String baseUrl;
        private GlobalHttpHandler globalHttpHandler;
        private ResponseErrorListener responseErrorListener;
        private AppModule.GsonConfiguration gsonConfiguration;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            // A null or empty URL is stored as given here and is rejected only when Retrofit is
            // first built, while the library's baseurl throws at once for an empty URL.
            this.baseUrl = baseUrl;
            return this;
        }

        /** Accepted and not used: the app asks for no log ({@link RequestInterceptor.Level#NONE}). */
        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            return this;
        }

        /** Accepted and not used: the app's strategy only configures Glide, which is left as it is. */
        public Builder imageLoaderStrategy(BaseImageLoaderStrategy strategy) {
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.globalHttpHandler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        /** Accepted and not used: nothing in the app obtains an RxCache service. */
        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration rxCacheConfiguration) {
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
