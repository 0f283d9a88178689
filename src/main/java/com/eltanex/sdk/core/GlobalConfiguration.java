/*
 * Supplies the framework's global configuration. applyOptions fills the builder it is given with
 * HTTP logging, the base URL, image loading, request and error hooks, and Gson, OkHttp and RxCache
 * options. Each inject method adds this module's one application, activity or fragment lifecycle
 * callback to the list it receives.
 */
package com.eltanex.sdk.core;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.eltanex.sdk.http.utils.SSLSocketClient;
import com.eltanex.sdk.imageloader.ImageLoaderConfig;
import com.eltanex.sdk.utils.interceptor.ResponseInterceptor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

public class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder configBuilder) {
        // Level NONE turns off the framework's request and response logging.
        configBuilder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        // Chains every global option on the same builder. Endpoints in ApiService are resolved
        // against the base URL set here.
        configBuilder
                .baseurl("https://api.backend.example")//域名
                .imageLoaderStrategy(new ImageLoaderConfig())//glide全局配置
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))// 全局http处理,请求前添加公共请求头
                .responseErrorListener(new ResponseErrorListenerImpl())// 这里可以提供一个全局处理错误的监听,默认打印错误日志,如果需要,可以正对不同的错误监听自定义提示
                .gsonConfiguration((AppModule.GsonConfiguration) (context1, gsonBuilder) -> {
                    // serializeNulls keeps null fields in the JSON output instead of dropping
                    // them. Complex map key serialization writes maps with object keys as arrays
                    // of key-value pairs.
                    gsonBuilder.serializeNulls().enableComplexMapKeySerialization();//支持序列化null的参数
                })
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    //OkHttp全局配置
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        // The TLS socket factory, trust manager and hostname check all come from
                        // SSLSocketClient, so certificate handling for every request is decided
                        // there.
                        builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),SSLSocketClient.getTrustManager());
                        builder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
                        //RetrofitUrlManager 动态设置baseurl
                        RetrofitUrlManager.getInstance().with(builder);
                        // Every call passes through ResponseInterceptor as an application-level
                        // interceptor.
                        builder.addInterceptor(new ResponseInterceptor());
                        // A read timeout of 20000 ms, which is 20 seconds, for every request made
                        // by this client.
                        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
                    }
                }).rxCacheConfiguration((context12, options) -> {
            // When the loader fails, RxCache may still return cached data even if it has expired.
            options.useExpiredDataIfLoaderNotAvailable(true);
            return null;
        });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> list) {
        // AppLifecycleImpl is where MultiDex, ARouter, LitePal, Fresco and crash handling are set
        // up.
        list.add(new AppLifecycleImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentLifecycleCallbacksImpl());
    }
}
