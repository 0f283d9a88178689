package com.eltanex.host;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests need of the running app: the screen a route path leads to, a stand-in screen for a
 * path whose module is not in the build yet, and waiting for the answers of the backend.
 */
public final class AppHost {
    private AppHost() {
    }

    /** An empty screen standing in for a route whose module is not in the build. */
    public static class RouteStandIn extends Activity {
    }

    /** Registers {@link RouteStandIn} for each path ARouter cannot resolve (after the app started). */
    @SuppressWarnings("unchecked")
    public static void standInFor(String... paths) throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        for (String path : paths) {
            if (destination(path) == null) {
                String group = path.substring(1, path.indexOf('/', 1));
                ((Map<String, RouteMeta>) routes.get(null)).put(path,
                        RouteMeta.build(RouteType.ACTIVITY, RouteStandIn.class, path, group, -1, Integer.MIN_VALUE));
            }
        }
    }

    /** The class ARouter starts for a path, or null when it has no route. */
    public static Class<?> destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            return null;
        }
        return postcard.getDestination();
    }

    /** Whether an Intent was built by ARouter for this path. */
    public static boolean isRoute(Intent intent, String path) {
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(destination(path).getName());
    }

    /** Idles the main looper until the condition holds (the backend answers on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for the app");
        }
    }
}
