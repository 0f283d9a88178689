/*
 * A rule extending BackendRule: once the backend is up, it creates one account for PHONE in the
 * backend's user table. It hands the same row, parsed as a UserBean, to the app's user service, so
 * screens and server agree on the logged-in user. await is the shared polling loop for results
 * coming back from other threads.
 */
package com.eltanex.notify;


import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.backend.BackendRule;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the notification tests share (a rule): the stand-in server with a logged-in user (its account
 * there, its UserBean kept by the app) and a bounded wait for Retrofit's io thread and LitePal's worker.
 */
public final class NotifyFixtures extends BackendRule {
    public static final String PHONE = "13800138000";

    @Override
    protected void before() throws Throwable {
        super.before();
        login(backend);
    }

    /** Creates the account in the server and stores its UserBean in the app. */
    public static void login(Backend backend) {
        JsonObject row = new JsonObject();
        row.addProperty("phone", PHONE);
        row.addProperty("name", "张三");
        row.addProperty("userCode", "U1");
        // The nanoTime suffix gives each login its own token.
        row.addProperty("authorization", "token-" + System.nanoTime());
        // The insert holds the store's monitor, so it is ordered with any other code that
        // synchronizes on the same store.
        synchronized (backend.store) {
            backend.store.insert("user", row);
        }
        UserBean user = Backend.GSON.fromJson(row, UserBean.class);
        ((UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation()).setUserBean(user);
    }

    /** Runs the main looper (frames included) until the condition holds (at most about 5 s). */
    public static void await(BooleanSupplier condition) {
        // At most 500 rounds, each running up to 20 ms of looper time and sleeping 10 ms so other
        // threads can deliver. A condition that never holds just ends the loop, and the caller's
        // asserts then fail.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the final round posted, even when the condition held from the
        // start.
        ShadowLooper.idleMainLooper();
    }

}
