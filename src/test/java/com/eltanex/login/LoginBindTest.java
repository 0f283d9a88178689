/*
 * Logs in with an account that has no bound identity and checks that the app sends it to
 * LoginBindActivity. It then drives the binding form there. logInUnbound launches the app, creates
 * the account, logs in with its password, opens the started bind screen and keeps its five inputs.
 * pickStatus picks a status and waits until the backend's certificate and nationality lists
 * arrive. One test submits a valid identity and checks the home route, the cached user and the
 * fields stored on the account. The other checks the refusal texts in order and that nothing was
 * stored.
 */
package com.eltanex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltanex.backend.BackendRule;
import com.eltanex.host.AppHost;
import com.eltanex.login.mvp.ui.activity.LoginActivity;
import com.eltanex.login.mvp.ui.activity.LoginBindActivity;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.login.entity.UserBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J3: a phone without a bound identity logs in, is sent to the binding screen and binds one. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindTest {
    private static final String PHONE = "13800000004";
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * The backend's account record; field reads the identity written to it on a successful bind.
     */
    private JsonObject account;
    private LoginBindActivity bind;
    private EditText status;
    private EditText type;
    private EditText nationality;
    private EditText name;
    private EditText idNumber;

    @Before
    public void logInUnbound() throws Exception {
        // The launched screen must be LoginActivity, or the cast fails.
        LoginActivity login = (LoginActivity) AppHost.follow(AppHost.launch());
        account = LoginTest.account(server.backend, PHONE, "abc12345", false);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_code_password)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();

        Intent next = AppHost.awaitStarted();
        // An unbound account must go to the bind screen, not home.
        assertEquals(LoginBindActivity.class.getName(), next.getComponent().getClassName());
        bind = AppHost.open(next);
        status = bind.findViewById(R.id.et_choose_status_registration);
        type = bind.findViewById(R.id.et_choose_type_registration_certificate);
        nationality = bind.findViewById(R.id.et_choose_nationality);
        name = bind.findViewById(R.id.et_enter_your_name);
        idNumber = bind.findViewById(R.id.et_enter_the_id_number);
    }

    /** Picks a status, then waits for the certificate and nationality lists the backend returns for it. */
    private void pickStatus(int index) throws Exception {
        AppHost.pick(status, index);
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right
        // drawable; both pickers gaining one is taken as their lists having loaded.
        AppHost.waitFor(() -> type.getCompoundDrawables()[2] != null && nationality.getCompoundDrawables()[2] != null);
    }

    @Test
    public void bindIdentityThenHome() throws Exception {
        assertEquals("绑定信息", ((TextView) bind.findViewById(R.id.toolbar_title)).getText().toString());
        pickStatus(0);
        assertEquals("中国公民", status.getText().toString());
        AppHost.pick(type, 0);
        AppHost.pick(nationality, 0);
        assertEquals("居民身份证", type.getText().toString());
        assertEquals("中国", nationality.getText().toString());
        name.setText("李四");
        // A well-formed mainland ID number; its last-character variant is refused in the mistakes
        // test.
        idNumber.setText("110105199003071239");
        bind.findViewById(R.id.btn_submit).performClick();

        Intent home = AppHost.awaitStarted();
        assertTrue(AppHost.isRoute(home, "/home/HomeActivity"));
        // The default of true makes the check pass only when the extra is present and false.
        assertFalse(home.getBooleanExtra("is_need_show_set_password_dialog", true));
        // The login must be cached with this phone and the account's authorization.
        UserBean stored = CacheHelper.getByType(UserBean.class);
        assertEquals(PHONE, stored.getPhone());
        assertEquals(account.get("authorization").getAsString(), stored.getAuthorization());
        // The five stored fields are joined with "/", so one assertion compares them all and shows
        // every field on failure.
        assertEquals("1/10/156/李四/110105199003071239", String.join("/", field("ownerType"), field("idType"),
                field("nationality"), field("name"), field("idNumber")));
        assertTrue(bind.isFinishing());
    }

    /** J4 (binding side): no lists yet, a missing field, a bad ID number for type "10", a mainland ID under another type. */
    @Test
    public void checkedMistakesShowTheirTexts() throws Exception {
        // Submitting before any status is picked, with no lists loaded, must give the first
        // expected text.
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals("\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25\uff0c\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc",
                ShadowToast.getTextOfLatestToast());
        pickStatus(0);
        // With the lists loaded but the fields empty, the second text applies.
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals("\u6709\u4fe1\u606f\u672a\u586b\u5199\uff0c\u8bf7\u586b\u5199\u540e\u63d0\u4ea4",
                ShadowToast.getTextOfLatestToast());
        AppHost.pick(type, 0);
        AppHost.pick(nationality, 0);
        name.setText("李四");
        // Under certificate index 0 this number is refused, while the version ending in 9 is
        // accepted.
        idNumber.setText("110105199003071230");
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals("\u8eab\u4efd\u8bc1\u53f7\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165",
                ShadowToast.getTextOfLatestToast());
        // The valid mainland number is refused under certificate index 1.
        AppHost.pick(type, 1);
        idNumber.setText("110105199003071239");
        bind.findViewById(R.id.btn_submit).performClick();
        assertEquals("\u60a8\u8f93\u5165\u7684\u8bc1\u4ef6\u53f7\u7801\u662f\u8eab\u4efd\u8bc1\uff0c\u8bf7\u9009\u62e9\u4e2d\u56fd\u516c\u6c11\u7ed1\u5b9a\u4fe1\u606f\u3002",
                ShadowToast.getTextOfLatestToast());
        // None of the refused submits stored a name on the account.
        assertEquals(null, field("name"));
    }

    /**
     * Returns null for a field the account lacks, so a check can tell "never stored" from a wrong
     * value.
     */
    private String field(String name) {
        return account.has(name) ? account.get(name).getAsString() : null;
    }
}
