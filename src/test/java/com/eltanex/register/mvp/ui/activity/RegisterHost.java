/*
 * Extends BackendRule into the shared harness for the register screen tests, so each test gets the
 * rule's backend as the field backend. Screens are reached the way the app reaches them:
 * openVerify routes with a status, and next builds whatever activity Robolectric recorded as
 * started. Each step therefore takes the started intent it checks. verify chains requestCode with
 * the next button, save fills both password fields, and route checks where the app went
 * afterwards. loggedIn and loginCode seed and probe the backend directly, and asynchronous work is
 * awaited with waitFor, which pumps the main looper.
 */
package com.eltanex.register.mvp.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.backend.BackendRule;
import com.eltanex.host.AppHost;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the register tests share (a rule): the backend, the screens opened the way the app opens them
 * (ARouter from the previous screen), and the screens the app goes on to.
 */
final class RegisterHost extends BackendRule {
    /**
     * ARouter path of the user service; loggedIn stores the app's user through it, and
     * SetPasswordTest reads it back.
     */
    static final String USER_SERVICE = "/login/service/UserBeanServiceImpl";

    /** Opens /register/PhoneCodeVerifyActivity as the login, user info and home screens do. */
    static PhoneCodeVerifyActivity openVerify(int status) {
        Router.builder().navigate("/register/PhoneCodeVerifyActivity").withInt("status", status).navigation();
        return next(PhoneCodeVerifyActivity.class);
    }

    /** The activity the app started last, created and shown. */
    static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be taken once; a later call sees the following start, or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the phone, asks for an SMS code and returns the code the backend sent. */
    String requestCode(PhoneCodeVerifyActivity screen, String phone) {
        type(screen, com.eltanex.register.R.id.et_mobile, phone);
        screen.findViewById(com.eltanex.register.R.id.btn_send_code).performClick();
        // The code request runs off the main thread, so the test polls until the backend has
        // recorded a code for this phone; that stored value is the code the screen will accept.
        waitFor(() -> backend.store.codes.containsKey(phone));
        return backend.store.codes.get(phone);
    }

    /** Requests a code, enters it and goes on to the password screen. */
    PasswordSetActivity verify(PhoneCodeVerifyActivity screen, String phone) {
        String code = requestCode(screen, phone);
        type(screen, com.eltanex.register.R.id.et_code, code);
        screen.findViewById(com.eltanex.register.R.id.btn_next).performClick();
        // peek leaves the intent queued so that next can take it in the following line.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(PasswordSetActivity.class);
    }

    /** Enters the password twice and saves it. */
    static void save(PasswordSetActivity screen, String password) {
        type(screen, com.eltanex.register.R.id.et_input_password, password);
        type(screen, com.eltanex.register.R.id.et_input_password_again, password);
        View save = screen.findViewById(com.eltanex.register.R.id.btn_save);
        // Asserting the button is enabled makes a password the screen rejects fail here, instead
        // of the click going on silently.
        assertTrue(save.isEnabled());
        save.performClick();
    }

    /**
     * Sets the text directly, which fires the view's text watchers as typing would; the id must
     * name a TextView or the cast fails.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The next screen the app starts, which must be the one the path routes to. */
    static Intent route(String path) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next + " is not " + path, AppHost.isRoute(next, path));
        return next;
    }

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms between tries, so about 5
     * seconds at most. The final idle and check also run after the loop, so a condition met on the
     * last pass still passes, and one never met fails with timed out.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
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
        // The token is built from the phone, so each seeded user has a distinct one.
        row.addProperty("authorization", "token-" + phone);
        backend.store.insert("user", row);
        // The same row is converted with the backend's Gson into the app's UserBean, so the
        // backend and the app agree on the logged-in user.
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
        // Posts straight to the backend with a new OkHttpClient instead of going through the app,
        // so the answer reflects only what the backend has stored.
        Request request = new Request.Builder().url(backend.baseUrl() + "api/access/login.json")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the code field of the JSON answer is read; try-with-resources closes the
            // response.
            return Backend.GSON.fromJson(response.body().string(), JsonObject.class).get("code").getAsInt();
        }
    }

}
