/*
 * Drives the forgotten-password flow (status 2) against the test backend. A stored user goes
 * through the verify screen and the SMS code step, then saves a new password on the password
 * screen. The result is checked by logging in at the backend with both the old and the new
 * password.
 */
package com.eltanex.register.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.eltanex.register.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password (status 2): verify the phone, set a new password, back to login. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Rule
    public final RegisterHost host = new RegisterHost();

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        host.loggedIn("13800000003", "oldpass12");
        PhoneCodeVerifyActivity verify = RegisterHost.openVerify(2);
        assertEquals("找回密码", ((TextView) verify.findViewById(R.id.toolbar_title)).getText().toString());

        // The code step is done through the app's own send and next buttons, so the password
        // screen is reached by the intent the verify screen started.
        PasswordSetActivity password = host.verify(verify, "13800000003");
        assertEquals("保存密码", ((TextView) password.findViewById(R.id.btn_save)).getText().toString());
        RegisterHost.save(password, "newpass34");

        RegisterHost.route("/login/LoginActivity");
        // Code 1 shows that the old password is now refused, and 200 that the new one is accepted.
        assertEquals(1, host.loginCode("13800000003", "oldpass12"));
        assertEquals(200, host.loginCode("13800000003", "newpass34"));
    }
}
