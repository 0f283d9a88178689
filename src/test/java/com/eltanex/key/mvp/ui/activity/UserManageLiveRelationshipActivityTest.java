/*
 * Walks from the add-user page to UserManageLiveRelationshipActivity for a rank 2 key whose
 * rentalHouseFlag is 0, reusing openAdd and page from UserManageRegisterAddFragmentTest. Saving a
 * phone that already has an account starts the relationship screen. The test then goes through the
 * screen's toasts, the relationship dialog and its popup of choices, and finally reads the stored
 * rent and key records under the store's lock. Screens here are started asynchronously, so
 * started() polls the application's shadow until an intent appears.
 */
package com.eltanex.key.mvp.ui.activity;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.dialog;
import static com.eltanex.key.KeyTestSupport.row;
import static com.eltanex.key.KeyTestSupport.tap;
import static com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragmentTest.openAdd;
import static com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.backend.KeyTenantEndpoints;
import com.eltanex.backend.Store;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.key.mvp.ui.fragment.UserManageRegisterAddFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserManageLiveRelationshipActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    private static Intent started() {
        // A one-element array lets the lambda keep the intent it polls for, since a captured local
        // cannot be assigned.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Job: a tenant (rank 2) of a rented-out lock adds an account where someone already lives: the
     * add screen leads here, the user picks that resident and the relationship, and the new user
     * lives with them (second_rank/add.json).
     */
    @Test
    public void aNewUserIsLinkedToTheResidentTheyLiveWith() {
        JsonObject tenant = KeyEndpoints.addKey(server.backend, KeyTestSupport.login(server.backend, "13800000041"), "科技园路5号", 2);
        // With rentalHouseFlag set to 0 before the add page opens, the page hides its rent-time
        // chooser, as the first assertion checks.
        tenant.addProperty("rentalHouseFlag", 0);
        JsonObject resident = KeyTenantEndpoints.addTenant(server.backend, tenant, "张三", null, "2099-12-31");
        // An account must already exist for the number typed below, so that saving links to an
        // existing user.
        KeyTenantEndpoints.account(server.backend, "13900000041", "钱七");
        FragmentActivity add = openAdd(tenant);
        View page = page(add, UserManageRegisterAddFragment.class);
        assertEquals(View.GONE, page.findViewById(R.id.ll_choose_rent_time).getVisibility());
        ((EditText) page.findViewById(R.id.et_input_user_phone)).setText("13900000041");
        tap(page.findViewById(R.id.btn_save));

        Intent next = started();
        assertEquals(UserManageLiveRelationshipActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(UserManageLiveRelationshipActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        assertEquals("张三", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("中国公民", ((TextView) row(list, 0).findViewById(R.id.tv_id_type)).getText().toString());
        tap(screen.findViewById(R.id.btn_correlation));
        // Tapping correlate before picking a resident only shows this toast and starts nothing.
        assertEquals("请选择关联房客", ShadowToast.getTextOfLatestToast());

        tap(row(list, 0));
        tap(screen.findViewById(R.id.btn_correlation));
        // The dialog appears asynchronously, and another dialog may be the latest one, so the wait
        // also checks for the relationship field.
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.et_relationship) != null);
        Dialog relations = dialog();
        assertEquals("请选择和 张三 的关系", ((TextView) relations.findViewById(R.id.tv_tip)).getText().toString());
        tap(relations.findViewById(R.id.btn_save));
        // Saving without a relationship repeats the tip as a toast and keeps the dialog open for
        // the steps below.
        assertEquals("请选择和 张三 的关系", ShadowToast.getTextOfLatestToast());
        tap(relations.findViewById(R.id.et_relationship));
        // The popup's content view is itself the list of relationships, so it is cast directly.
        RecyclerView choices = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("配偶", ((TextView) row(choices, 0).findViewById(R.id.tv_relationship)).getText().toString());
        tap(row(choices, 0));
        tap(relations.findViewById(R.id.btn_save));

        assertEquals(UserManageActivity.class.getName(), started().getComponent().getClassName());
        synchronized (server.backend.store) {
            // The new rent is found by the typed phone; it must point at the resident's rent,
            // carry the chosen relationship, and share the tenant's relationshipId, while its
            // linked key is stored with rank 3.
            JsonObject rent = server.backend.store.find("rent", r -> "13900000041".equals(Store.text(r, "phone")));
            assertEquals(KeyTenantEndpoints.rentOf(server.backend, resident).get("id").getAsString(), Store.text(rent, "relationRentId"));
            assertEquals("配偶", Store.text(rent, "relationName"));
            assertEquals(tenant.get("relationshipId"), rent.get("relationshipId"));
            assertEquals("3", Store.text(server.backend.store.find("key", k -> k.get("relationshipId").equals(rent.get("relationId"))), "rank"));
        }
    }
}
