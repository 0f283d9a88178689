/*
 * Connects the app's startup work to the framework's application lifecycle. MultiDex is installed
 * when the base context attaches. At creation the application is stored in ApplicationHolder and
 * ARouter and LitePal are set up. The crash handler and Fresco come after creation.
 */
package com.eltanex.sdk.core;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.base.delegate.AppLifecycles;
import com.eltanex.sdk.app.ApplicationHolder;

import org.litepal.LitePal;

/**
 * 实现Application声明周期接口
 */

public class AppLifecycleImpl implements AppLifecycles {
    @Override
    public void attachBaseContext(@NonNull Context base) {
        // Runs before onCreate, so classes kept in secondary dex files can be loaded by the
        // startup steps that follow.
        MultiDex.install(base);//解决基类分多个DEX的问题
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // Must run before anything reads ApplicationHolder. The cast throws ClassCastException if
        // the application is not a BaseApplication.
        ApplicationHolder.setApplication((BaseApplication) application);
        //ARouter 初始化
        ARouter.init(application);

        //初始化LitePal
        LitePal.initialize(application);
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    @Override
    public void onPostCreate(@NonNull Application application) {
        // CrashHandler keeps the default handler that exists when its single instance is first
        // built as its fallback, so the timing of this call decides which handler crashes are
        // forwarded to.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(application));
        Fresco.initialize(application);
    }


}
