package com.eltanex.sdk.core;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.a.b.n;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.e;
import com.eltanex.sdk.http.utils.SSLSocketClient;
import com.eltanex.sdk.imageloader.ImageLoaderConfig;
import com.eltanex.sdk.utils.interceptor.ResponseInterceptor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

public class GlobalConfiguration implements e {
    @Override
    public void a(Context context, n.a_2 configBuilder) {
        configBuilder.a(RequestInterceptor.Level.NONE);
        configBuilder
                .a("https://api.backend.example")//域名
                .a(new ImageLoaderConfig())//glide全局配置
                .a(new GlobalHttpHandlerImpl(context))// 全局http处理,请求前添加公共请求头
                .a(new ResponseErrorListenerImpl())// 这里可以提供一个全局处理错误的监听,默认打印错误日志,如果需要,可以正对不同的错误监听自定义提示
                .a((com.jess.arms.a.b.a_2.a_3) (context1, gsonBuilder) -> {
                    gsonBuilder.serializeNulls().enableComplexMapKeySerialization();//支持序列化null的参数
                })
                .a(new com.jess.arms.a.b.f.a_2() {
                    //OkHttp全局配置
                    @Override
                    public void a(Context context, OkHttpClient.Builder builder) {
                        builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),SSLSocketClient.getTrustManager());
                        builder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
                        //RetrofitUrlManager 动态设置baseurl
                        RetrofitUrlManager.getInstance().with(builder);
                        builder.addInterceptor(new ResponseInterceptor());
                        builder.readTimeout(20000, TimeUnit.MILLISECONDS);
                    }
                }).a((context12, options) -> {
            options.a(true);
            return null;
        });
    }

    @Override
    public void a(Context context, List<com.jess.arms.base.a.f> list) {
        list.add(new AppLifecycleImpl());
    }

    @Override
    public void b(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void c(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentLifecycleCallbacksImpl());
    }
}
