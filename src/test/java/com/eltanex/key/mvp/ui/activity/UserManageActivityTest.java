/*
 * Drives UserManageActivity for the owner of one key, whose tenants are added through
 * KeyTenantEndpoints before the screen opens. The screen hosts two UserManageListFragment tabs, in
 * use and expired. list() picks a tab's fragment by its position among those fragments, and
 * users() reads the adapter's data. Row actions go through a popup that popup() lists and taps,
 * then through confirmation dialogs and the pairing chooser from KeyTestSupport. Results are
 * checked both on screen and in the backend store. The second test binds, confirms and unbinds
 * openings for a tenant with no account, using the owner's StandInLock.
 */
package com.eltanex.key.mvp.ui.activity;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.dialog;
import static com.eltanex.key.KeyTestSupport.intentOf;
import static com.eltanex.key.KeyTestSupport.pair;
import static com.eltanex.key.KeyTestSupport.row;
import static com.eltanex.key.KeyTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.backend.KeyTenantEndpoints;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.key.mvp.model.entity.UserManageBean;
import com.eltanex.key.mvp.ui.fragment.UserManageListFragment;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.entity.OpenDoorTypeBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserManageActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private JsonObject owner;

    @Before
    public void setUp() throws Exception {
        // The owner's key is created in setup, so each test only adds tenants to it before opening
        // the screen.
        owner = KeyEndpoints.addKey(server.backend, KeyTestSupport.login(server.backend, "13800000021"), "科技园路3号", 1);
    }

    private static FragmentActivity open(JsonObject key) {
        // The screen receives the key as a KeyBean parcelable parsed from the backend's JSON, the
        // same way a router call would pass it.
        return Robolectric.buildActivity(UserManageActivity.class, intentOf(Router.builder().title("用户管理")
                .navigate("/key/UserManageActivity").withParcelable("KeyBean", new Gson().fromJson(key, KeyBean.class))))
                .setup().get();
    }

    /** The list of the tab (0 正在使用, 1 已过期). */
    private static RecyclerView list(FragmentActivity screen, int tab) {
        List<Fragment> lists = new ArrayList<>();
        // The tab index depends on the order the fragment manager returns the list fragments,
        // which must match the tab order.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserManageListFragment) {
                lists.add(fragment);
            }
        }
        return lists.get(tab).getView().findViewById(R.id.list);
    }

    @SuppressWarnings("unchecked")
    private static List<UserManageBean> users(RecyclerView list) {
        return ((BaseQuickAdapter<UserManageBean, ?>) list.getAdapter()).getData();
    }

    private static int status(RecyclerView list, int position, int openType) {
        // When the user has no entry of the given open type, 0 is returned, which never matches
        // the statuses 1, 2 or 3 the tests wait for.
        for (OpenDoorTypeBean type : users(list).get(position).getOpenDoorTypeList()) {
            if (type.getOpenType() == openType) {
                return type.getStatus();
            }
        }
        return 0;
    }

    /** Opens the row's popup and returns its items; taps the item labelled {@code label} (else closes it). */
    private static List<String> popup(RecyclerView list, int position, String label) {
        tap(row(list, position).findViewById(R.id.btn_operate));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = window.getContentView().findViewById(R.id.list);
        List<String> labels = new ArrayList<>();
        View chosen = null;
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            TextView item = row(items, i).findViewById(R.id.btn_popup_bind);
            labels.add(item.getText().toString());
            // All labels are collected even after a match, so the caller can assert the full menu;
            // if labels repeat, the last matching item is chosen.
            chosen = item.getText().toString().equals(label) ? item : chosen;
        }
        if (chosen == null) {
            // A null or absent label only closes the popup, so listing a menu has no side effect.
            window.dismiss();
        } else {
            tap(chosen);
        }
        return labels;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Job: the tabs and their tenants, dialling one, renewing and removing one. */
    @Test
    public void tenantsAreListedDialledRenewedAndRemoved() {
        JsonObject tenant = KeyTenantEndpoints.addTenant(server.backend, owner, "张三", "13900000021", "2099-12-31");
        KeyTenantEndpoints.addTenant(server.backend, owner, "李四", null, "2099-12-31");
        // Two tenants have terms that have not ended and one has a term that has passed, giving
        // two rows in use and one expired; the second tenant has no phone.
        KeyTenantEndpoints.addTenant(server.backend, owner, "王五", "13900000022", "2020-01-01");
        FragmentActivity screen = open(owner);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar_add_user).getVisibility());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab)).getChildAt(0);
        assertEquals("正在使用", text(tabs.getChildAt(0), R.id.tv_tab_title));
        assertEquals("已过期", text(tabs.getChildAt(1), R.id.tv_tab_title));

        RecyclerView inUse = list(screen, 0);
        await(() -> users(inUse).size() == 2);
        assertEquals("张三", text(row(inUse, 0), R.id.tv_name));
        assertEquals("2099-12-31", text(row(inUse, 0), R.id.tv_key_time_limit));
        // The second row belongs to the tenant added without a phone, so its phone row is hidden.
        assertEquals(View.GONE, row(inUse, 1).findViewById(R.id.tr_phone).getVisibility());
        tap(row(inUse, 0).findViewById(R.id.tv_phone));
        assertEquals("拨打电话13900000021", ((TextView) dialog().findViewById(R.id.dialog_text)).getText().toString());
        tap(dialog().findViewById(R.id.dialog_sure));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000021", dial.getDataString());

        // This tenant has an account, so the menu offers only renewal and removal; tapping renewal
        // starts the relet screen with that user.
        assertEquals(Arrays.asList("房客续期", "解除房客"), popup(inUse, 0, "房客续期"));
        Intent relet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserManageReletActivity.class.getName(), relet.getComponent().getClassName());
        assertEquals("张三", ((UserManageBean) relet.getParcelableExtra("UserManageBean")).getName());

        popup(inUse, 0, "解除房客");
        assertEquals("解除后张三将不能开门", ((TextView) dialog().findViewById(R.id.dialog_text)).getText().toString());
        tap(dialog().findViewById(R.id.dialog_sure));
        // After the removal is confirmed, the unbind-method chooser appears; pair taps the network
        // button and returns the chooser's title.
        assertEquals("请选择解绑方式", pair(R.id.btn_network));
        await(() -> users(inUse).size() == 1);
        // The store is locked while it is read so backend work cannot change it mid-check; both
        // the tenant's rent and its key record must be gone, and the key is found by identity.
        synchronized (server.backend.store) {
            assertNull(KeyTenantEndpoints.rentOf(server.backend, tenant));
            assertNull(server.backend.store.find("key", k -> k == tenant));
        }

        tap(tabs.getChildAt(1));
        RecyclerView expired = list(screen, 1);
        await(() -> users(expired).size() == 1);
        assertEquals("王五", text(row(expired, 0), R.id.tv_name));
        // An expired tenant's menu offers only renewal.
        assertEquals(Arrays.asList("房客续期"), popup(expired, 0, null));
    }

    /** Job: a user without an account gets a fingerprint, ID card and IC card bound, confirmed and unbound through the pairing. */
    @Test
    public void theLockOpeningsOfAUserWithoutAnAccountAreManaged() {
        // Added without a phone, this tenant has no account, which is why the menu below also
        // offers ID card, IC card and fingerprint binding.
        JsonObject tenant = KeyTenantEndpoints.addTenant(server.backend, owner, "李四", null, "2099-12-31");
        StandInLock lock = KeyTestSupport.lockOf(owner);
        FragmentActivity screen = open(owner);
        RecyclerView users = list(screen, 0);
        await(() -> users(users).size() == 1);

        assertEquals(Arrays.asList("绑定身份证", "绑定IC卡", "绑定指纹", "房客续期", "解除房客"), popup(users, 0, "绑定指纹"));
        assertEquals("请选择绑定方式", pair(R.id.btn_network));
        // Binding the fingerprint moves open type 6 to status 2, and unbinding moves it back to 1;
        // types 4 and 5 follow the same pattern for ID card and IC card below.
        await(() -> status(users, 0, 6) == 2);
        popup(users, 0, "解除指纹");
        // The fingerprint unbind goes over bluetooth, so it talks to the lock from lockOf and
        // leaves a command list to inspect.
        assertEquals("请选择解绑方式", pair(R.id.btn_bluetooth));
        await(() -> status(users, 0, 6) == 1);
        assertEquals(0x0B, (int) lock.commands.get(0)); // paired with the owner's lock under its key
        // The lock is closed only after the screen has disconnected from it, so the remaining
        // steps, all over the network, start from a clean connection.
        await(lock::isDisconnected);
        lock.close();

        popup(users, 0, "绑定身份证");
        pair(R.id.btn_network);
        await(() -> status(users, 0, 4) == 2);
        popup(users, 0, "解除身份证");
        pair(R.id.btn_network);
        await(() -> status(users, 0, 4) == 1);
        popup(users, 0, "绑定IC卡");
        pair(R.id.btn_network);
        await(() -> status(users, 0, 5) == 2);
        popup(users, 0, "解除IC卡");
        pair(R.id.btn_network);
        await(() -> status(users, 0, 5) == 1);

        synchronized (server.backend.store) {
            // Status 3 is set directly in the store, and the pull-to-refresh below makes the list
            // fetch it; the menu then shows the pending-confirmation label, and confirming returns
            // the status to 2.
            KeyEndpoints.setOpenType(tenant, 4, 3);
        }
        KeyTestSupport.pull((SwipeRefreshLayout) users.getParent());
        await(() -> status(users, 0, 4) == 3);
        popup(users, 0, "身份证待确认");
        assertEquals("请选择绑定方式", pair(R.id.btn_network));
        await(() -> status(users, 0, 4) == 2);
        // Each pairing step shows a countdown, and every prompt used above must have appeared at
        // least once.
        assertTrue(KeyTestSupport.countDowns().containsAll(Arrays.asList("请按指纹", "请刷身份证", "请刷IC卡", "解除进行中", "绑定进行中")));
    }
}
