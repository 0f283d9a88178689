package com.eltanex.home;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The routes home reaches in modules that may be out of the build (login's stored-user service,
 * key's and mine's tab fragments, register's verify screen). A route ARouter does not know gets a
 * plain stand-in; a route that exists is left as it is, so the tests then run with the real one.
 */
public final class HomeTestRoutes {

    private HomeTestRoutes() {
    }

    /** Call after the Application has initialised ARouter. */
    public static void standInForMissing() throws Exception {
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Map<?, ?> groups = (Map<?, ?>) field(warehouse, "groupsIndex");
        @SuppressWarnings("unchecked")
        Map<String, RouteMeta> routes = (Map<String, RouteMeta>) field(warehouse, "routes");
        RouteMeta[] standIns = {
                RouteMeta.build(RouteType.PROVIDER, StoredUser.class, "/login/service/UserBeanServiceImpl", "login", -1, Integer.MIN_VALUE),
                RouteMeta.build(RouteType.FRAGMENT, KeyPage.class, "/key/KeyFragment", "key", -1, Integer.MIN_VALUE),
                RouteMeta.build(RouteType.FRAGMENT, MinePage.class, "/mine/MineFragment", "mine", -1, Integer.MIN_VALUE),
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/register/PhoneCodeVerifyActivity", "register", -1, Integer.MIN_VALUE),
        };
        for (RouteMeta meta : standIns) {
            if (com.eltanex.host.AppHost.destination(meta.getPath()) == null) {
                routes.put(meta.getPath(), meta);
            }
        }
    }

    private static Object field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Blank pages in place of the key and mine tabs. */
    public static class KeyPage extends Fragment {
    }

    public static class MinePage extends Fragment {
    }

    /** Keeps the user as login's service does: CacheHelper by type. */
    public static class StoredUser implements UserBeanService {
        @Override
        public void init(Context context) {
        }

        @Override
        public void setUserBean(UserBean userBean) {
            CacheHelper.putByType(UserBean.class, userBean);
        }

        @Override
        public UserBean getUserBean() throws Exception {
            return CacheHelper.getByType(UserBean.class);
        }

        @Override
        public void clear() {
            CacheHelper.removeByType(UserBean.class);
        }
    }
}
