/*
 * Robolectric tests of the open-record screen, which pages the backend's device_operate rows for
 * the key's device, newest first. The first test seeds ten rows and opens the lock twice from the
 * key tab, once successfully and once with a corrupt reply. It then checks the first page, and
 * that the second page is asked for again after a refused request. The second test checks the
 * open-type labels and that the owner sees the lock's openings while a tenant sees only its own.
 * The store is written by the backend's thread, so it is always read under its lock.
 */
package com.eltanex.key.mvp.ui.activity;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.intentOf;
import static com.eltanex.key.KeyTestSupport.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eltanex.backend.Backend;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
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

@RunWith(RobolectricTestRunner.class)
public class DoorOpenRecordActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private JsonObject user;
    private JsonObject key;

    @Before
    public void setUp() throws Exception {
        user = KeyTestSupport.login(server.backend, "13800000006");
        key = KeyEndpoints.addKey(server.backend, user, "科技园路1号", 1);
    }

    /**
     * Row count of device_operate, used to wait until the app's openings have been recorded.
     */
    private int stored() {
        synchronized (server.backend.store) {
            return server.backend.store.table("device_operate").size();
        }
    }

    /**
     * The key is a parameter so that the tenant's key can open the same screen.
     */
    private Activity open(JsonObject key) {
        return Robolectric.buildActivity(DoorOpenRecordActivity.class, intentOf(Router.builder().title("门锁管理")
                .navigate("/key/DoorOpenRecordActivity").withParcelable("KeyBean", new Gson().fromJson(key, KeyBean.class)))).setup().get();
    }

    private static String cell(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Job: the openings the key tab made (one opened, one the lock failed: not listed), newest first, ten a page. */
    @Test
    public void openRecordsListTheKeyTabsOpeningsPageByPage() {
        // Ten rows, so that the first page is full before the key tab adds its openings.
        for (int i = 0; i < 10; i++) {
            record(user, "张三", 2, "2024-01-01");
        }
        StandInLock lock = KeyTestSupport.lockOf(key);
        Fragment tab = KeyTestSupport.showKeyTab();
        await(() -> ((TextView) tab.getView().findViewById(R.id.tv_address)).getText().toString().equals("科技园路1号1单元101"));
        tab.getView().findViewById(R.id.btn_open_door).performClick();
        // The successful opening is the 11th row, at index 10.
        await(() -> stored() == 11);
        lock.corruptCrc = true; // noise on the air: the reply fails its CRC, the attempt is recorded as failed
        tab.getView().findViewById(R.id.btn_open_door).performClick();
        await(() -> stored() == 12);
        lock.close();

        Activity screen = open(key);
        RecyclerView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("张三", cell(list, 0, R.id.tv_record_name));
        assertEquals("蓝牙开门", cell(list, 0, R.id.tv_record_open_mode));
        // The newest listed row is store index 10, the successful opening. Index 11, the failed
        // one, is not listed.
        assertEquals(synchronizedField(10, "createDate") + "\n" + synchronizedField(10, "createTime"), cell(list, 0, R.id.tv_record_time));
        String select = "api/access/device_operate/select.json";
        Backend.Endpoint records = server.backend.endpoint(select);
        // The handler puts the saved endpoint back before refusing, so only the next select fails
        // with 500.
        server.backend.on(select, call -> {
            server.backend.on(select, records);
            throw new Backend.Refusal(500, "服务器繁忙");
        });
        row(list, 9); // the second page fails once; showing the last row again asks for it again
        await(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Rebinding row 9 brings it into view again, which asks for the second page once more.
        list.getAdapter().notifyItemChanged(9);
        row(list, 9);
        // 10 seeded rows + 1 successful opening = 11 listed; the failed opening is left out.
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    /** An opening of the key's lock as the backend keeps it (status 200, 08:00:00). */
    private void record(JsonObject by, String name, int operateType, String date) {
        // Every record uses the key's deviceId, so all of them belong to the same lock.
        JsonObject record = new JsonObject();
        record.add("deviceId", key.get("deviceId"));
        record.addProperty("userCode", by.get("userCode").getAsString());
        record.addProperty("name", name);
        record.addProperty("operateType", operateType);
        record.addProperty("status", 200);
        record.addProperty("createDate", date);
        record.addProperty("createTime", "08:00:00");
        synchronized (server.backend.store) {
            server.backend.store.insert("device_operate", record);
        }
    }

    private String synchronizedField(int index, String field) {
        synchronized (server.backend.store) {
            // The row at the index in insertion order, read under the store's lock.
            return server.backend.store.table("device_operate").get(index).get(field).getAsString();
        }
    }

    /** Rules: the open-type texts; the owner sees all openings of the lock, a tenant only its own. */
    @Test
    public void openTypesHaveTheirTextsAndTenantsSeeTheirOwn() {
        JsonObject tenantUser = KeyTestSupport.login(server.backend, "13800000007");
        JsonObject tenantKey = KeyEndpoints.addKey(server.backend, tenantUser, "科技园路1号", 2);
        // The tenant's key shares the owner's device, so both see the same lock's records.
        tenantKey.add("deviceId", key.get("deviceId"));
        int[] types = {7, 8, 10, 11, 99};
        for (int i = 0; i < types.length; i++) {
            // Dates 2024-01-01 to 2024-01-05 in order of types. Only the first, type 7, belongs to
            // the tenant.
            record(i == 0 ? tenantUser : user, i == 0 ? "李四" : "张三", types[i], "2024-01-0" + (i + 1));
        }
        // Logging in the tenant made it current, so the owner is made current again before its
        // screen opens.
        KeyTestSupport.use(user);
        Activity owner = open(key);
        RecyclerView list = owner.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 5);
        StringBuilder modes = new StringBuilder();
        // Newest first puts type 7 at position 4, so walking from 4 to 0 gives types 7, 8, 10, 11,
        // 99. Type 99 has an empty label, which gives the trailing "||".
        for (int i = 4; i >= 0; i--) {
            modes.append(cell(list, i, R.id.tv_record_open_mode)).append('|');
        }
        assertEquals("身份证|IC卡|密码开门|指纹开门||", modes.toString());

        // The tenant's list holds only the record with its own userCode.
        KeyTestSupport.use(tenantUser);
        Activity tenant = open(tenantKey);
        RecyclerView tenantList = tenant.findViewById(R.id.list);
        await(() -> tenantList.getAdapter().getItemCount() == 1);
        assertEquals("李四", cell(tenantList, 0, R.id.tv_record_name));
    }
}
