/*
 * Drives the renewal screen for an expired tenant against the in-memory backend that BackendRule
 * supplies. It builds an owner key and a tenant rental, then opens UserManageReletActivity through
 * a Router intent that carries the tenant and the key as parcelables. It first checks that saving
 * without a date is refused. It then picks a date, answers the renewal-method prompt and waits for
 * the screen to finish. Finally it compares the stored rental's end date with the date the picker
 * produces.
 */
package com.eltanex.key.mvp.ui.activity;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.intentOf;
import static com.eltanex.key.KeyTestSupport.pair;
import static com.eltanex.key.KeyTestSupport.tap;
import static com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragmentTest.yearsAhead;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.backend.KeyTenantEndpoints;
import com.eltanex.host.AppHost;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserManageReletActivityTest {
    /**
     * Each test gets its own backend, so the accounts, keys and rentals created here never leak
     * into another test.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    /** Job: an expired tenant is renewed to a picked date through the pairing (rent/update_date.json); no date is refused. */
    @Test
    public void aTenantIsRenewedToThePickedDate() {
        JsonObject owner = KeyEndpoints.addKey(server.backend, KeyTestSupport.login(server.backend, "13800000051"), "科技园路6号", 1);
        // The rental is read again at the end, under the store lock, so it is expected to be the
        // very record the backend updates on renewal.
        JsonObject rent = KeyTenantEndpoints.rentOf(server.backend, KeyTenantEndpoints.addTenant(server.backend, owner, "张三", "13900000051", "2020-01-01"));
        UserManageBean tenant = new UserManageBean();
        // Only the rent id and the name are set, so the screen must find the rental from the id
        // alone.
        tenant.setRentId(rent.get("id").getAsString());
        tenant.setName("张三");
        Activity screen = Robolectric.buildActivity(UserManageReletActivity.class, intentOf(Router.builder().title("续租")
                .navigate("/key/UserManageReletActivity").withParcelable("UserManageBean", tenant)
                .withParcelable("KeyBean", new Gson().fromJson(owner, KeyBean.class)))).setup().get();
        // Saving before any date is picked must stop at the toast and must not reach the backend.
        tap(screen.findViewById(R.id.btn_save));
        assertEquals("请选择续租日期", ShadowToast.getTextOfLatestToast());

        // Index 2 turns the year wheel by two, so the expected end date is yearsAhead(2), today
        // plus two years.
        AppHost.pick(screen.findViewById(R.id.et_choose_rent_time), 2);
        tap(screen.findViewById(R.id.btn_save));
        // The save raises a choice of renewal method; pair is handed the network button, and the
        // text it returns must be that prompt.
        assertEquals("请选择续租方式", pair(R.id.btn_network));
        await(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("成功"));
        // The renewal must also appear among the running countdowns that KeyTestSupport collects.
        assertTrue(KeyTestSupport.countDowns().contains("续租进行中"));
        // The backend writes the store from its own thread, so the rental is read under the
        // store's lock.
        synchronized (server.backend.store) {
            assertEquals(yearsAhead(2), rent.get("endDate").getAsString());
        }
    }
}
