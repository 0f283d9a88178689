/*
 * Resets ARouter before each test's own ARouter.init() so routes and the init flag do not carry
 * over between Robolectric tests. The shadowed init clears the route tables and forces both
 * launcher classes' hasInit back to false. It then hands the Application to the real init through
 * a reflector. The sandbox's static ARouter state is shared by every test, so the reset must come
 * before the real init runs.
 */
package com.eltanex.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.Field;

/**
 * Robolectric creates a new Application for every test, but ARouter's static state (hasInit, context,
 * route tables) lives on in the sandbox: start ARouter afresh each time the app calls ARouter.init().
 */
@Implements(value = ARouter.class, isInAndroidSdk = false)
public class ShadowARouter {
    @Implementation
    protected static void init(Application application) throws Exception {
        // Empties what LogisticsCenter still holds from the previous test, so the route map is
        // rebuilt from scratch.
        LogisticsCenter.suspend();
        for (String c : new String[] {"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            // Each of the two classes has its own static hasInit. Both are cleared so that the
            // real init cannot see itself as already done.
            Field f = Class.forName(c).getDeclaredField("hasInit");
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        // @Direct reaches ARouter's own init rather than this shadow, which would otherwise call
        // itself without end.
        reflector(ARouterReflector.class).init(application);
    }

    /**
     * Reflector view of ARouter through which the real static init can be called.
     */
    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
