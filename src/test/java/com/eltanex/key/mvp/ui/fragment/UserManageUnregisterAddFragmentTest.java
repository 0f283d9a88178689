/*
 * Tests the unregistered-person page of the add-user screen. setUp opens the screen for a new
 * owner key and taps the second tab. It then waits for the default nationality, so each test
 * starts with the default status and certificate already loaded from the backend. The first test
 * fills the form and checks the stored rental. The second checks each refusal: an empty field, a
 * wrong ID number, an ID number under a foreign certificate, and no certificate lists after the
 * backend stops. The save helper sets one field, taps save and compares the latest toast.
 */
package com.eltanex.key.mvp.ui.fragment;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.tap;
import static com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragmentTest.openAdd;
import static com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragmentTest.page;
import static com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragmentTest.yearsAhead;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.backend.Store;
import com.eltanex.host.AppHost;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserManageUnregisterAddFragmentTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private FragmentActivity screen;
    private View page;

    @Before
    public void setUp() throws Exception {
        JsonObject owner = KeyEndpoints.addKey(server.backend, KeyTestSupport.login(server.backend, "13800000061"), "科技园路7号", 1);
        screen = openAdd(owner);
        // The tab bar's first child holds the tab views, and index 1 is the page for people
        // without an account.
        tap(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab)).getChildAt(0)).getChildAt(1));
        page = page(screen, UserManageUnregisterAddFragment.class);
        // The nationality default shows that the backend lists have loaded, so the pickers can be
        // used.
        await(() -> text(R.id.et_choose_nationality).equals("中国"));
    }

    private String text(int id) {
        return ((EditText) page.findViewById(id)).getText().toString();
    }

    /**
     * Overwrites one field and saves at once, so each check changes a single input.
     */
    private void save(int id, String value, String toast) {
        ((EditText) page.findViewById(id)).setText(value);
        tap(page.findViewById(R.id.btn_save));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Job: a person without an account, by status, certificate, nationality, name, ID number and end date (rent/add.json). */
    @Test
    public void anOwnerAddsAPersonWithoutAnAccount() {
        // These defaults come with the page, so the test never picks a status or a certificate.
        assertEquals("中国公民", text(R.id.et_choose_status_registration));
        assertEquals("居民身份证", text(R.id.et_choose_type_registration_certificate));
        ((EditText) page.findViewById(R.id.et_enter_your_name)).setText("孙八");
        // Appended one character at a time, as typing would; the trailing lower-case x is expected
        // to be stored upper-case.
        for (char c : "11010519491231002x".toCharArray()) {
            ((EditText) page.findViewById(R.id.et_enter_the_id_number)).append(String.valueOf(c));
        }
        AppHost.pick(page.findViewById(R.id.et_choose_rent_time), 1);
        tap(page.findViewById(R.id.btn_save));
        await(screen::isFinishing);
        synchronized (server.backend.store) {
            JsonObject rent = server.backend.store.find("rent", r -> "孙八".equals(Store.text(r, "name")));
            assertEquals("11010519491231002X", Store.text(rent, "idNumber"));
            // The certificate and nationality are stored as the codes the backend lists give, not
            // as the shown names.
            assertEquals("10", Store.text(rent, "idType"));
            assertEquals("156", Store.text(rent, "nationality"));
            assertEquals(yearsAhead(1), Store.text(rent, "endDate"));
        }
    }

    /** Rules: a field left empty, a wrong ID number, an ID number under another certificate, no certificates loaded. */
    @Test
    public void theFieldsAreChecked() {
        // The end date is picked first, so the empty name is the only missing field.
        AppHost.pick(page.findViewById(R.id.et_choose_rent_time), 1);
        save(R.id.et_enter_the_id_number, "11010519491231002X", "有信息未填写，请填写后提交");
        ((EditText) page.findViewById(R.id.et_enter_your_name)).setText("孙八");
        // The same number with a different last character is refused as a wrong ID number.
        save(R.id.et_enter_the_id_number, "110105194912310021", "身份证号有误，请重新输入");

        AppHost.pick(page.findViewById(R.id.et_choose_status_registration), 1);
        // Switching the status reloads the certificate list, and its first entry becomes the
        // passport.
        await(() -> text(R.id.et_choose_type_registration_certificate).equals("护照"));
        // A mainland ID number is refused under the passport certificate.
        save(R.id.et_enter_the_id_number, "11010519491231002X", "您输入的证件号码是身份证，请选择中国公民绑定信息。");

        // With the backend stopped, re-picking the status cannot reload the lists, so saving then
        // fails for lack of certificate data.
        server.backend.stop();
        AppHost.pick(page.findViewById(R.id.et_choose_status_registration), 0);
        await(() -> ShadowToast.showedToast("网络不可用"));
        save(R.id.et_enter_the_id_number, "E12345678", "请求服务器失败，暂无数据，请检查网络");
    }
}
