/*
 * Hooks app-wide setup into the framework's application lifecycle once GlobalConfiguration adds it
 * to the delegate list. onCreate returns early inside the leak-analysis process and otherwise
 * publishes a RefWatcher into the app component's extras map, where the fragment callback later
 * looks it up. onPostCreate then starts the push SDK and the analytics SDK. attachBaseContext and
 * onTerminate do nothing.
 */
package com.eltanex.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AppLifecycle implements AppLifecycles {
    @Override
    public void onCreate(@NonNull Application application) {
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        // Stored under the RefWatcher class name so GlobalConfiguration's fragment callback can
        // fetch it with the same key; storing DISABLED keeps that lookup finding a value while
        // leak watching stays switched off.
        ArmsUtils.obtainAppComponentFromContext(application).extras()
                .put(RefWatcher.class.getName(), RefWatcher.DISABLED);
    }

    @Override
    public void attachBaseContext(@NonNull Context context) {
    }

    @Override
    public void onPostCreate(@NonNull Application application) {
        // Started in onPostCreate, after onCreate has filled the extras map; JPushReceiver handles
        // the broadcasts this SDK sends.
        JPushInterface.init(application);
        // 设备类型为手机, 不使用 Push secret
        UMConfigure.init(application, 1, null);
        // Turns on encryption of the data the analytics SDK sends.
        UMConfigure.setEncryptEnabled(true);
        // Selects the normal statistics scenario for page and event tracking.
        MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

}
