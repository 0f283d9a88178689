/*
 * Tests the register page of the add-user screen, where the owner adds an existing account by
 * phone until an end date. The class also supplies openAdd, page and yearsAhead, which the renewal
 * and unregistered-page tests import. Every test begins with a logged-in owner and one key. The
 * first test adds an account and checks the stored rental and the new key's rank. The second walks
 * through the phone check, the end-date check and the server's refusal of an unknown phone.
 */
package com.eltanex.key.mvp.ui.fragment;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.intentOf;
import static com.eltanex.key.KeyTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.backend.KeyTenantEndpoints;
import com.eltanex.backend.Store;
import com.eltanex.host.AppHost;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.key.mvp.ui.activity.UserManageAddActivity;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UserManageRegisterAddFragmentTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * The owner's key, created per test; its JSON is turned into the KeyBean the screen receives.
     */
    private JsonObject owner;

    @Before
    public void setUp() throws Exception {
        owner = KeyEndpoints.addKey(server.backend, KeyTestSupport.login(server.backend, "13800000031"), "科技园路4号", 1);
    }

    /** The add-user screen (新增用户) for the key, as the user management screen opens it. */
    public static FragmentActivity openAdd(JsonObject key) {
        // setup() runs the activity through to resumed, so its pages exist when page is called.
        return Robolectric.buildActivity(UserManageAddActivity.class, intentOf(Router.builder().title("新增用户")
                .navigate("/key/UserManageAddActivity").withParcelable("KeyBean", new Gson().fromJson(key, KeyBean.class))))
                .setup().get();
    }

    /** The view of the screen's page of that type (UserManageRegisterAddFragment or UserManageUnregisterAddFragment). */
    public static View page(FragmentActivity screen, Class<?> type) {
        // Returns the view of the first fragment of the given type; it fails the test with the
        // type's simple name when none is attached.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The day the date picker gives with its year wheel turned by years. */
    public static String yearsAhead(int years) {
        // Today moved by whole years in the default locale and time zone, e.g. 2 gives today's day
        // and month two years on, matching a picker index of 2.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Job: the owner adds an account by phone until an end date (rent/add.json); the screen closes. */
    @Test
    public void anOwnerAddsARegisteredUserByPhone() {
        // Without this account the server refuses the phone, as the second test shows.
        KeyTenantEndpoints.account(server.backend, "13900000031", "赵六");
        FragmentActivity screen = openAdd(owner);
        View page = page(screen, UserManageRegisterAddFragment.class);
        // Unlike the renewal screen, this page shows the end-date row at once.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_choose_rent_time).getVisibility());
        ((EditText) page.findViewById(R.id.et_input_user_phone)).setText("13900000031");
        AppHost.pick(page.findViewById(R.id.et_choose_rent_time), 1);
        tap(page.findViewById(R.id.btn_save));
        await(screen::isFinishing);
        synchronized (server.backend.store) {
            // The rental is found by phone; its name must come from the account, since the page
            // never asks for one.
            JsonObject rent = server.backend.store.find("rent", r -> "13900000031".equals(Store.text(r, "phone")));
            assertEquals(yearsAhead(1), rent.get("endDate").getAsString());
            assertEquals("赵六", rent.get("name").getAsString());
            // The backend also creates a key for the rental's relation, and that key must have
            // rank 2.
            assertEquals(2, server.backend.store.find("key", k -> k.get("relationshipId").equals(rent.get("relationId"))).get("rank").getAsInt());
        }
    }

    /** Rules: a wrong phone, no end date, a phone with no account (the server's refusal). */
    @Test
    public void thePhoneAndTheEndDateAreChecked() {
        FragmentActivity screen = openAdd(owner);
        View page = page(screen, UserManageRegisterAddFragment.class);
        EditText phone = page.findViewById(R.id.et_input_user_phone);
        // Seven digits are refused before the end date is even checked.
        phone.setText("1390000");
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        // This phone is well formed but has no account, so it passes the local checks.
        phone.setText("13900000039");
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请选择租房结束时间", ShadowToast.getTextOfLatestToast());
        // Index 0 leaves the year wheel unturned, so the end date is today.
        AppHost.pick(page.findViewById(R.id.et_choose_rent_time), 0);
        tap(page.findViewById(R.id.btn_save));
        await(() -> ShadowToast.showedToast("该手机号未注册"));
        // On the server's refusal, the screen stays open and no rental is stored.
        assertFalse(screen.isFinishing());
        assertNull(server.backend.store.find("rent", r -> true));
    }
}
