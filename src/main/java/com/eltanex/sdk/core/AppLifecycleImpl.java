package com.eltanex.sdk.core;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.jess.arms.base.BaseApplication;
import com.eltanex.sdk.app.ApplicationHolder;

import org.litepal.LitePal;

/**
 * 实现Application声明周期接口
 */

public class AppLifecycleImpl implements com.jess.arms.base.a.f {
    @Override
    public void a(@NonNull Context base) {
        MultiDex.install(base);//解决基类分多个DEX的问题
    }

    @Override
    public void a(@NonNull Application application) {
        ApplicationHolder.setApplication((BaseApplication) application);
        //ARouter 初始化
        com.alibaba.android.arouter.b.a_2.a(application);

        //初始化LitePal
        LitePal.initialize(application);
    }

    @Override
    public void b(@NonNull Application application) {
    }

    @Override
    public void c(@NonNull Application application) {
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(application));
        com.facebook.drawee.backends.pipeline.c_2.a(application);
    }


}
