/*
 * Checks that the register screens refuse bad input with their own messages. When they do, they
 * neither move on to another screen nor write to the backend. The first test covers the phone
 * field, a wrong SMS code and a phone that differs from the logged-in account's. The second opens
 * the password screen directly from an intent and covers empty, short and mismatched passwords.
 */
package com.eltanex.register.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.eltanex.register.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mistakes the register screens check, with the texts they show. */
@RunWith(RobolectricTestRunner.class)
public class RegisterMistakesTest {
    @Rule
    public final RegisterHost host = new RegisterHost();

    @Test
    public void phoneAndCodeMistakes() {
        PhoneCodeVerifyActivity verify = RegisterHost.openVerify(1);
        View send = verify.findViewById(R.id.btn_send_code);
        // Seven digits keep the send button disabled.
        RegisterHost.type(verify, R.id.et_mobile, "1380000");
        assertFalse(send.isEnabled());
        // Eleven digits followed by a space are typed; the click on send is then answered with the
        // prompt toast instead of a code request.
        RegisterHost.type(verify, R.id.et_mobile, "13800000005 ");
        send.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        String code = host.requestCode(verify, "13800000005");
        // Whichever six-digit value differs from the real code is entered, so the code is always
        // wrong.
        RegisterHost.type(verify, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btn_next).performClick();
        RegisterHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so a wrong code keeps the user on the verify screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        host.loggedIn("13800000006", "oldpass12");
        // With status 3 and a stored user 13800000006, a different phone is refused before any
        // code is requested, as the empty codes entry below confirms.
        PhoneCodeVerifyActivity own = RegisterHost.openVerify(3);
        RegisterHost.type(own, R.id.et_mobile, "13800000007");
        own.findViewById(R.id.btn_send_code).performClick();
        assertEquals("请输入账号手机号进行验证", ShadowToast.getTextOfLatestToast());
        assertFalse(host.backend.store.codes.containsKey("13800000007"));
    }

    @Test
    public void passwordMistakes() {
        // Built directly rather than from the verify screen, carrying the two extras it reads:
        // status and phone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordSetActivity.class)
                .putExtra("status", 1).putExtra("phone", "13800000008");
        PasswordSetActivity screen = Robolectric.buildActivity(PasswordSetActivity.class, intent).setup().get();
        View save = screen.findViewById(R.id.btn_save);
        View error = screen.findViewById(R.id.ll_password_error);
        // With both fields empty, the click is answered with the length prompt.
        save.performClick();
        assertEquals("请输入8-12位密码", ShadowToast.getTextOfLatestToast());
        RegisterHost.type(screen, R.id.et_input_password, "abcd123");
        RegisterHost.type(screen, R.id.et_input_password_again, "abcd123");
        // Seven characters leave save disabled.
        assertFalse(save.isEnabled());

        RegisterHost.type(screen, R.id.et_input_password, "abcd1234");
        RegisterHost.type(screen, R.id.et_input_password_again, "abcd12345");
        save.performClick();
        // Mismatched entries show the error row, and making them equal hides it again without
        // another click.
        assertEquals(View.VISIBLE, error.getVisibility());
        RegisterHost.type(screen, R.id.et_input_password_again, "abcd1234");
        assertEquals(View.GONE, error.getVisibility());
        // None of these attempts wrote a user row.
        assertTrue(host.backend.store.table("user").isEmpty());
    }
}
