// Small replacement of MVPArms' BaseApplication (not served), written from this project's callers.
package com.jess.arms.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.utils.Preconditions;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The manifest's application. It reads every
 * {@code <meta-data android:name="<ConfigModule class>" android:value="ConfigModule"/>} of the
 * manifest's application (in manifest order), instantiates each ConfigModule and collects what they
 * give:
 * <ul>
 * <li>attachBaseContext: every AppLifecycles' attachBaseContext;</li>
 * <li>onCreate: applyOptions into one GlobalConfigModule, the AppComponent is built (AppManager
 * starts tracking activities), the fragment callbacks are registered on every FragmentActivity's
 * support FragmentManager when it is created, the activity callbacks are registered, then every
 * AppLifecycles' onCreate, then every onPostCreate;</li>
 * <li>onTerminate: every AppLifecycles' onTerminate.</li>
 * </ul>
 */
public class BaseApplication extends Application implements App {
    public static final String CONFIG_MODULE_VALUE = "ConfigModule";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final List<ConfigModule> mModules = new ArrayList<>();
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    private final Application.ActivityLifecycleCallbacks mFragmentCallbacksRegistrar = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                for (FragmentManager.FragmentLifecycleCallbacks callbacks : mFragmentLifecycles) {
                    fm.registerFragmentLifecycleCallbacks(callbacks, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (String name : configModuleNames(base)) {
            mModules.add(newConfigModule(name));
        }
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(base, mAppLifecycles);
            module.injectActivityLifecycle(base, mActivityLifecycles);
            module.injectFragmentLifecycle(base, mFragmentLifecycles);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(this, builder);
        }
        mAppComponent = new AppComponentImpl(this, builder.build());

        // Only the fragment registrar and the modules' callbacks are registered here. The library
        // also registers its own activity lifecycle handlers and ComponentCallbacks before the
        // AppLifecycles run.
        registerActivityLifecycleCallbacks(mFragmentCallbacksRegistrar);
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(this);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onPostCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(mFragmentCallbacksRegistrar);
        for (Application.ActivityLifecycleCallbacks callbacks : mActivityLifecycles) {
            unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(this);
        }
    }

    /**
     * Available from the start of onCreate's AppLifecycles hooks on.
     */
    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return Preconditions.checkNotNull(mAppComponent,
                "AppComponent is built in %s.onCreate()", BaseApplication.class.getName());
    }

    private static ConfigModule newConfigModule(String className) {
        Object module;
        try {
            module = Class.forName(className).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to instantiate ConfigModule " + className, e);
        }
        if (!(module instanceof ConfigModule)) {
            throw new RuntimeException(className + " is not a " + ConfigModule.class.getName());
        }
        return (ConfigModule) module;
    }

    /**
     * The names of the application meta-data whose value is "ConfigModule", in manifest order. The
     * meta-data Bundle has no order, so the order is read from the compiled manifest; names it
     * cannot place come last, in Bundle order.
     */
    private static List<String> configModuleNames(Context context) {
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to read the manifest's meta-data", e);
        }
        if (metaData == null) {
            return Collections.emptyList();
        }
        List<String> names = new ArrayList<>();
        for (String name : manifestMetaDataOrder(context)) {
            if (CONFIG_MODULE_VALUE.equals(String.valueOf(metaData.get(name))) && !names.contains(name)) {
                names.add(name);
            }
        }
        for (String name : metaData.keySet()) {
            if (CONFIG_MODULE_VALUE.equals(String.valueOf(metaData.get(name))) && !names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** The android:name of each {@code <application><meta-data>}, in manifest order (empty if unreadable). */
    private static List<String> manifestMetaDataOrder(Context context) {
        List<String> names = new ArrayList<>();
        XmlResourceParser parser = null;
        try {
            parser = context.getAssets().openXmlResourceParser("AndroidManifest.xml");
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 3
                        && "meta-data".equals(parser.getName())) {
                    String name = parser.getAttributeValue(ANDROID_NS, "name");
                    if (name != null) {
                        names.add(name);
                    }
                }
            }
        } catch (Exception e) {
            names.clear();
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return names;
    }
}
