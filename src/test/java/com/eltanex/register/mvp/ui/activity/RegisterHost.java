package com.eltanex.register.mvp.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the register tests share: the backend, the screens opened the way the app opens them
 * (ARouter from the previous screen), and a log of every route the app asks ARouter for (its
 * PretreatmentService hook), so a route to a screen outside this build (login, web, mine, home)
 * can still be checked by its path and extras.
 */
final class RegisterHost {
    static final String USER_SERVICE = "/login/service/UserBeanServiceImpl";
    static final List<Postcard> ROUTES = new ArrayList<>();

    final Backend backend;

    RegisterHost() throws Exception {
        backend = Backend.startForApp();
        ROUTES.clear();
        Map<String, RouteMeta> routes = warehouse("routes");
        RouteMeta log = RouteMeta.build(RouteType.PROVIDER, RouteLog.class, "/test/RouteLog", "test", null, -1, Integer.MIN_VALUE);
        routes.put(log.getPath(), log);
        RegisterHost.<RouteMeta>warehouse("providersIndex").put(PretreatmentService.class.getName(), log);
        // The login module keeps the stored user; until it is in the build, a stand-in serves its route.
        if (!RegisterHost.<Object>warehouse("groupsIndex").containsKey("login")) {
            routes.put(USER_SERVICE, RouteMeta.build(RouteType.PROVIDER, StoredUser.class, USER_SERVICE, "login", null, -1, Integer.MIN_VALUE));
        }
    }

    void stop() {
        backend.stop();
    }

    /** Opens /register/PhoneCodeVerifyActivity as the login, user info and home screens do. */
    static PhoneCodeVerifyActivity openVerify(int status) {
        Router.builder().navigate("/register/PhoneCodeVerifyActivity").withInt("status", status).navigation();
        return next(PhoneCodeVerifyActivity.class);
    }

    /** The activity the app started last, created and shown. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the phone, asks for an SMS code and returns the code the backend sent. */
    String requestCode(PhoneCodeVerifyActivity screen, String phone) {
        type(screen, com.eltanex.register.R.id.et_mobile, phone);
        screen.findViewById(com.eltanex.register.R.id.btn_send_code).performClick();
        waitFor(() -> backend.store.codes.containsKey(phone));
        return backend.store.codes.get(phone);
    }

    /** Requests a code, enters it and goes on to the password screen. */
    PasswordSetActivity verify(PhoneCodeVerifyActivity screen, String phone) {
        String code = requestCode(screen, phone);
        type(screen, com.eltanex.register.R.id.et_code, code);
        screen.findViewById(com.eltanex.register.R.id.btn_next).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(PasswordSetActivity.class);
    }

    /** Enters the password twice and saves it. */
    static void save(PasswordSetActivity screen, String password) {
        type(screen, com.eltanex.register.R.id.et_input_password, password);
        type(screen, com.eltanex.register.R.id.et_input_password_again, password);
        View save = screen.findViewById(com.eltanex.register.R.id.btn_save);
        assertTrue(save.isEnabled());
        save.performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The last route requested for this path, waiting for the app's io thread if need be. */
    static Postcard route(String path) {
        waitFor(() -> find(path) != null);
        return find(path);
    }

    private static Postcard find(String path) {
        for (int i = ROUTES.size() - 1; i >= 0; i--) {
            if (ROUTES.get(i).getPath().equals(path)) {
                return ROUTES.get(i);
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A user who has logged in: stored by the backend with a session, and kept by the app. */
    void loggedIn(String phone, String password) {
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("password", password);
        row.addProperty("name", "张三");
        row.addProperty("userCode", "U1");
        row.addProperty("authorization", "token-" + phone);
        backend.store.insert("user", row);
        UserBean bean = Backend.GSON.fromJson(row, UserBean.class);
        ((UserBeanService) ARouter.getInstance().build(USER_SERVICE).navigation()).setUserBean(bean);
    }

    /** The backend's answer code to a password login: 1 wrong password, -2/200 accepted. */
    int loginCode(String phone, String password) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("password", password);
        data.addProperty("loginflag", 2);
        JsonObject body = new JsonObject();
        body.add("data", data);
        Request request = new Request.Builder().url(backend.baseUrl() + "api/access/login.json")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return Backend.GSON.fromJson(response.body().string(), JsonObject.class).get("code").getAsInt();
        }
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> warehouse(String field) throws Exception {
        java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(field);
        f.setAccessible(true);
        return (Map<String, V>) f.get(null);
    }

    /** Logs each route the app asks for and lets it go on. */
    public static final class RouteLog implements PretreatmentService {
        @Override
        public boolean onPretreatment(Context context, Postcard postcard) {
            ROUTES.add(postcard);
            return true;
        }

        @Override
        public void init(Context context) {
        }
    }

    /** Stand-in for the login module's stored-user provider (same storage) while login is not in the build. */
    public static final class StoredUser implements UserBeanService {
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

        @Override
        public void init(Context context) {
        }
    }
}
