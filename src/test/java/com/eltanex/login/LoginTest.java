/*
 * Drives the login screen under Robolectric against a backend that each test seeds through the
 * account helper. Before every test, openLogin starts the app fresh and looks up the phone field,
 * the secret field and the three buttons. The secret field holds a password or a code, depending
 * on the mode. Each test types into the fields and clicks, then checks one outcome: the started
 * home intent and the stored user, the code countdown, the routes to the code-check screen, or the
 * toast for rejected input. The send button has two jobs: in password mode it opens the
 * forgotten-password route, and in code mode it requests a code.
 */
package com.eltanex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eltanex.backend.Backend;
import com.eltanex.backend.BackendRule;
import com.eltanex.host.AppHost;
import com.eltanex.login.mvp.ui.activity.LoginActivity;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.sdk.utils.event.EventPoster;
import com.eltanex.service.login.entity.UserBean;
import com.google.gson.JsonObject;
import com.jess.arms.utils.DataHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The login screen as the app opens it on a fresh start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit builds a new test instance for every test, so each test gets its own rule and so its
     * own backend store.
     */
    @Rule
    public final BackendRule server = new BackendRule();
    private LoginActivity login;
    private EditText mobile;
    private EditText secret;
    private Button send;
    private Button loginButton;
    private Button toggle;

    @Before
    public void openLogin() throws Exception {
        // The cast fails the test at once if the fresh start does not land on the login screen.
        login = (LoginActivity) AppHost.follow(AppHost.launch());
        mobile = login.findViewById(R.id.et_mobile);
        // In password mode this field takes the password, and in code mode the verification code;
        // the hint changes with the mode.
        secret = login.findViewById(R.id.et_code_password);
        // The same button opens the forgotten-password flow in password mode and sends a code in
        // code mode.
        send = login.findViewById(R.id.btn_send_code_forget_password);
        loginButton = login.findViewById(R.id.btn_login);
        // Switches between password login and code login.
        toggle = login.findViewById(R.id.btn_toggle_login_mode);
    }

    /** An account on the backend: a password or none, an identity bound or not. */
    static JsonObject account(Backend backend, String phone, String password, boolean bound) {
        // The row needs only the phone. Fields such as the authorization are read back from the
        // row that insert returns.
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        // A null password makes a code-only account, which home later asks to set a password.
        if (password != null) {
            user.addProperty("password", password);
        }
        // A name on the row is what marks the identity as bound.
        if (bound) {
            user.addProperty("name", "张三");
        }
        return backend.store.insert("user", user);
    }

    /** J1: phone + password → the user is stored and home opens, without the set-password prompt. */
    @Test
    public void logInWithPassword() throws Exception {
        JsonObject account = account(server.backend, "13800000001", "abc12345", true);
        mobile.setText("13800000001");
        secret.setText("abc12345");
        // Eight characters are enough to enable the button; the mistakes test shows that seven
        // keep it disabled.
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();

        Intent home = AppHost.awaitStarted();
        assertTrue(AppHost.isRoute(home, "/home/HomeActivity"));
        // The default is true, so the test passes only if the app sets the extra to false for an
        // account that has a password.
        assertFalse(home.getBooleanExtra("is_need_show_set_password_dialog", true));
        UserBean stored = (UserBean) DataHelper.getDeviceData(login, "UserBean");
        assertEquals("13800000001", stored.getPhone());
        // The token the app keeps must be the one the backend gave this account.
        assertEquals(account.get("authorization").getAsString(), stored.getAuthorization());
        assertTrue(login.isFinishing());
    }

    /** J2: code mode, an SMS code then a voice code (60 s countdown), log in with the code. */
    @Test
    public void logInWithSmsOrVoiceCode() throws Exception {
        // The account has no password, so logging in by code should lead home to the set-password
        // prompt.
        account(server.backend, "13800000002", null, true);
        toggle.performClick();
        assertEquals(login.getString(R.string.login_hint_input_code), secret.getHint().toString());
        assertEquals(login.getString(R.string.login_btn_login_with_password), toggle.getText().toString());
        mobile.setText("13800000002");
        send.performClick();
        // The countdown shows only after the code request is answered, so the test waits for the
        // first tick.
        AppHost.waitFor(() -> "59S".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        // One second on the main looper moves the label from 59S to 58S, so the countdown ticks
        // once a second on the main thread.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("58S", send.getText().toString());

        login.findViewById(R.id.btn_send_voice_code).performClick();
        // Asking for a voice code restarts the countdown at 59S and hides the voice-code row.
        AppHost.waitFor(() -> "59S".equals(send.getText().toString()));
        assertEquals(View.GONE, login.findViewById(R.id.ll_send_voice_code).getVisibility());
        // The store keeps the last code it sent to each phone, so the test types the code the
        // backend expects.
        secret.setText(server.backend.store.codes.get("13800000002"));
        loginButton.performClick();

        Intent home = AppHost.awaitStarted();
        assertTrue(AppHost.isRoute(home, "/home/HomeActivity"));
        // The default is false here, so only an explicit true from the app passes.
        assertTrue(home.getBooleanExtra("is_need_show_set_password_dialog", false));
        assertEquals("13800000002", CacheHelper.getByType(UserBean.class).getPhone());
    }

    /** J5: forgotten password and register open the code check with status 2 and 1; the phone event fills the field. */
    @Test
    public void registerAndForgottenPasswordOpenCodeCheck() throws Exception {
        // Still in password mode, so the send button opens the forgotten-password check with
        // status 2.
        send.performClick();
        Intent forgot = AppHost.nextStarted();
        assertTrue(AppHost.isRoute(forgot, "/register/PhoneCodeVerifyActivity"));
        assertEquals(2, forgot.getIntExtra("status", 0));
        login.findViewById(R.id.btn_register).performClick();
        // A missing extra reads as 0, so this asserts that register really passes status 1.
        assertEquals(1, AppHost.nextStarted().getIntExtra("status", 0));

        secret.setText("abc12345");
        // The event arrives through the main looper; after it, the phone field is filled and the
        // secret field is cleared.
        EventPoster.postLoginPhone("13900000009");
        ShadowLooper.idleMainLooper();
        assertEquals("13900000009", mobile.getText().toString());
        assertEquals("", secret.getText().toString());
    }

    /** J4 (login side): invalid phone, short or wrong password, invalid code. */
    @Test
    public void checkedMistakesShowTheirTexts() throws Exception {
        account(server.backend, "13800000003", "abc12345", true);
        mobile.setText("13800000003");
        // Seven characters: the button stays disabled.
        secret.setText("abc1234");
        assertFalse(loginButton.isEnabled());
        // performClick calls the listener even on a disabled button, so the toast comes from the
        // screen's own input check.
        loginButton.performClick();
        assertEquals("请输入手机号和密码进行登录", ShadowToast.getTextOfLatestToast());
        secret.setText("abc1234567890");
        // Thirteen characters were typed but the field keeps 12, so a length limit of 12 is in
        // force.
        assertEquals(12, secret.length());
        loginButton.performClick();
        // The password is long enough, so the request reaches the backend, and the rejection comes
        // back as a toast.
        AppHost.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(loginButton.isEnabled());
        // After the failed login the button is usable again and no screen was started.
        assertEquals(null, AppHost.nextStarted());

        toggle.performClick();
        // Seven digits are too few for a phone, so send is disabled; a click still shows the phone
        // toast.
        mobile.setText("1380000");
        assertFalse(send.isEnabled());
        send.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A two-digit code is rejected locally with the code-login toast.
        secret.setText("12");
        loginButton.performClick();
        assertEquals("请输入手机号和验证码进行登录", ShadowToast.getTextOfLatestToast());
    }
}
