/*
 * Runs the register flow (status 1) and the links out of its screens. A LoginScreen object is
 * registered on the default EventBus before each test and unregistered after it, so it records the
 * phones the app posts to the login screen's tag. The tests move through the verify and password
 * screens with RegisterHost. They then check the routed login intent, the posted phone and the
 * backend's answer to a real login.
 */
package com.eltanex.register.mvp.ui.activity;

import static com.eltanex.register.mvp.ui.activity.RegisterHost.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltanex.register.R;
import com.eltanex.sdk.utils.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** Register (status 1): code, password twice, register.json, back to login with the phone. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final RegisterHost host = new RegisterHost();
    /**
     * A new instance per test, so its phones list starts empty and the string checks see only this
     * test's posts.
     */
    private final LoginScreen login = new LoginScreen();

    /** Receives what the app posts to the login screen. */
    public static class LoginScreen {
        final List<String> phones = new ArrayList<>();

        /**
         * The tag must match the one the app posts with; otherwise phones stays empty and the
         * checks fail.
         */
        @Subscriber(tag = "login/LoginActivity/setUserPhone")
        public void setUserPhone(String phone) {
            phones.add(phone);
        }
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(login);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives each test, so unregistering keeps this instance from
        // receiving later tests' posts.
        EventBus.getDefault().unregister(login);
    }

    @Test
    public void registerThenLogInWithThePassword() throws Exception {
        PhoneCodeVerifyActivity verify = RegisterHost.openVerify(1);
        assertEquals("注册", ((TextView) verify.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ll_user_agreement).getVisibility());
        PasswordSetActivity password = host.verify(verify, "13800000001");
        // Once the code is sent, the send button counts down; by the time the password screen is
        // up, it reads 59S.
        assertEquals("59S", ((TextView) verify.findViewById(R.id.btn_send_code)).getText().toString());
        assertEquals("注册", ((TextView) password.findViewById(R.id.btn_save)).getText().toString());
        RegisterHost.save(password, "abcd1234");

        route("/login/LoginActivity");
        // Exactly one phone was posted to the login screen, the one just registered.
        assertEquals("[13800000001]", login.phones.toString());
        assertEquals(-2, host.loginCode("13800000001", "abcd1234")); // accepted; identity still to bind
    }

    @Test
    public void phoneWithAnAccountShowsUserExists() throws Exception {
        host.loggedIn("13800000002", "oldpass12");
        PhoneCodeVerifyActivity verify = RegisterHost.openVerify(1);
        RegisterHost.type(verify, R.id.et_mobile, "13800000002");
        // The voice-code button also runs the existing-account check. For a registered phone, a
        // dialog appears instead of a code being sent, and confirming it routes to login with the
        // phone posted.
        verify.findViewById(R.id.btn_send_voice_code).performClick();
        RegisterHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该手机号已注册，请直接登录", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.dialog_sure).performClick();
        route("/login/LoginActivity");
        assertEquals("[13800000002]", login.phones.toString());
        // No code at all was stored for the existing phone.
        assertTrue(host.backend.store.codes.isEmpty());
    }

    @Test
    public void toolbarLoginAndUserAgreement() {
        PhoneCodeVerifyActivity verify = RegisterHost.openVerify(1);
        // The password screen is built directly from an intent with the extras it reads, so both
        // screens can be checked without a code round trip.
        Intent toPassword = new Intent(verify, PasswordSetActivity.class).putExtra("status", 1).putExtra("phone", "13800000009");
        PasswordSetActivity password = Robolectric.buildActivity(PasswordSetActivity.class, toPassword).setup().get();
        // Each click's started intent is taken by route before the next click, so the
        // started-activity queue stays in step across both screens.
        for (Activity screen : new Activity[] {verify, password}) {
            screen.findViewById(R.id.toolbar_login).performClick();
            route("/login/LoginActivity");
            screen.findViewById(R.id.tv_user_agreement).performClick();
            Intent web = route("/web/BrowserActivity");
            // The agreement link opens the browser screen with a fixed url extra and a title
            // carried inside the Router parcelable.
            assertEquals("https://api.company.example/about/index.html", web.getExtras().getString("url"));
            assertEquals("用户协议", ((Router) web.getExtras().getParcelable("Router")).getTitle());
        }
    }
}
