// Small replacement of MVPArms' generated AppComponent (not served), written from this project's callers.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.IntelligentCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The hand-written AppComponent. Gson, the OkHttp client and the one Retrofit instance are built
 * on first use, from the GlobalConfigModule the ConfigModules filled in.
 */
public final class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final GlobalConfigModule mConfig;
    private final AppManager mAppManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;
    private final Cache<String, Object> mExtras = new IntelligentCache<>(150);
    private final IRepositoryManager mRepositoryManager;

    private Gson mGson;
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    public AppComponentImpl(Application application, GlobalConfigModule config) {
        this.mApplication = application;
        this.mConfig = config;
        this.mAppManager = AppManager.getAppManager().init(application);
        this.mRxErrorHandler = new RxErrorHandler(application, config.getResponseErrorListener());
        // The ImageLoader is built with no strategy, while the library's ImageLoader receives the
        // strategy set through GlobalConfigModule.
        this.mImageLoader = new ImageLoader();
        this.mRepositoryManager = new RepositoryManager(this::retrofit);
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        return mAppManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public synchronized OkHttpClient okHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = ClientModule.provideClient(mApplication, mConfig);
        }
        return mOkHttpClient;
    }

    @Override
    public synchronized Gson gson() {
        if (mGson == null) {
            mGson = AppModule.provideGson(mApplication, mConfig.getGsonConfiguration());
        }
        return mGson;
    }

    @Override
    public Cache<String, Object> extras() {
        return mExtras;
    }

    private synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            mRetrofit = ClientModule.provideRetrofit(mConfig.getBaseUrl(), okHttpClient(), gson());
        }
        return mRetrofit;
    }
}
