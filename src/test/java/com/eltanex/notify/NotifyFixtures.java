package com.eltanex.notify;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the notification tests share: a logged-in user (an account in the stand-in server, its
 * UserBean kept by the app) and a bounded wait for Retrofit's io thread and LitePal's worker.
 * While the login and key packages are not in the build, the session routes they own
 * (/login/service/UserBeanServiceImpl, /key/service/KeyBeanServiceImpl, /login/LoginActivity) get
 * stand-ins here that keep the same CacheHelper entries; a route whose real class is in the build
 * is left alone.
 */
public final class NotifyFixtures {
    public static final String PHONE = "13800138000";

    private NotifyFixtures() {
    }

    /** Creates the account in the server and stores its UserBean in the app. */
    public static void login(Backend backend) {
        sessionRoutes();
        JsonObject row = new JsonObject();
        row.addProperty("phone", PHONE);
        row.addProperty("name", "张三");
        row.addProperty("userCode", "U1");
        row.addProperty("authorization", "token-" + System.nanoTime());
        synchronized (backend.store) {
            backend.store.insert("user", row);
        }
        UserBean user = Backend.GSON.fromJson(row, UserBean.class);
        ((UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation()).setUserBean(user);
    }

    /** Runs the main looper (frames included) until the condition holds (at most about 5 s). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static void sessionRoutes() {
        Object[][] standIns = {
                {"/login/service/UserBeanServiceImpl", "com.eltanex.login.userservice.UserBeanServiceImpl", RouteType.PROVIDER, UserStandIn.class},
                {"/key/service/KeyBeanServiceImpl", "com.eltanex.key.service.impl.KeyBeanServiceImpl", RouteType.PROVIDER, KeyStandIn.class},
                {"/login/LoginActivity", "com.eltanex.login.mvp.ui.activity.LoginActivity", RouteType.ACTIVITY, LoginStandIn.class}};
        try {
            Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
            f.setAccessible(true);
            Map<String, RouteMeta> routes = (Map<String, RouteMeta>) f.get(null);
            for (Object[] route : standIns) {
                try {
                    Class.forName((String) route[1]);
                } catch (ClassNotFoundException absent) {
                    String path = (String) route[0];
                    routes.put(path, RouteMeta.build((RouteType) route[2], (Class<?>) route[3], path, path.split("/")[1], -1, Integer.MIN_VALUE));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static class UserStandIn implements UserBeanService {
        @Override
        public void init(Context context) {
        }

        @Override
        public UserBean getUserBean() throws Exception {
            return CacheHelper.getByType(UserBean.class);
        }

        @Override
        public void setUserBean(UserBean userBean) {
            CacheHelper.putByType(UserBean.class, userBean);
        }

        @Override
        public void clear() {
            CacheHelper.removeByType(UserBean.class);
        }
    }

    public static class KeyStandIn implements KeyBeanService {
        @Override
        public void init(Context context) {
        }

        @Override
        public KeyBean getKeyBean() throws Exception {
            return CacheHelper.getByType(KeyBean.class);
        }

        @Override
        public void setKeyBean(KeyBean keyBean) {
            CacheHelper.putByType(KeyBean.class, keyBean);
        }

        @Override
        public void clear() {
            CacheHelper.removeByType(KeyBean.class);
        }
    }

    public static class LoginStandIn extends Activity {
    }
}
