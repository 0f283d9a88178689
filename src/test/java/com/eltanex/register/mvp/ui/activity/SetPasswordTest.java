/*
 * Covers a logged-in user changing the password twice: first from user info (status 4), then from
 * home (status 5). Each change goes through the code step and the password screen. After each
 * save, the screen the app routed to is checked, and at the end the backend is asked to log in
 * with both passwords.
 */
package com.eltanex.register.mvp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.register.R;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-in user sets or changes the password: from user info (status 3/4) or home (status 5). */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest {
    @Rule
    public final RegisterHost host = new RegisterHost();

    @Test
    public void changePasswordFromUserInfoThenFromHome() throws Exception {
        host.loggedIn("13800000004", "oldpass12");
        PhoneCodeVerifyActivity verify = RegisterHost.openVerify(4);
        assertEquals("设置新密码", ((TextView) verify.findViewById(R.id.toolbar_title)).getText().toString());
        // In this logged-in flow, the toolbar login link is hidden.
        assertEquals(View.GONE, verify.findViewById(R.id.toolbar_login).getVisibility());
        RegisterHost.save(host.verify(verify, "13800000004"), "newpass34");

        assertEquals("个人资料", ((Router) RegisterHost.route("/mine/UserInfoActivity").getExtras().getParcelable("Router")).getTitle());
        UserBean stored = ((UserBeanService) ARouter.getInstance().build(RegisterHost.USER_SERVICE).navigation()).getUserBean();
        assertEquals("13800000004", stored.getPhone());
        // After the save, the stored user has havePassword set to 1, showing that a password
        // exists.
        assertEquals(1, stored.getHavePassword());

        // The second change reuses a single verify screen opened with status 5 and ends on the
        // home screen instead of user info.
        RegisterHost.save(host.verify(RegisterHost.openVerify(5), "13800000004"), "third5678");
        RegisterHost.route("/home/HomeActivity");
        // Only the latest password logs in: 1 refuses newpass34, and 200 accepts third5678.
        assertEquals(1, host.loginCode("13800000004", "newpass34"));
        assertEquals(200, host.loginCode("13800000004", "third5678"));
    }
}
