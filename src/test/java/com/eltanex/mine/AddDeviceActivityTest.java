/*
 * Adds a lock by its MAC through the add-device screen, filling the region, address, unit, room
 * and mode pickers, then pairs over Bluetooth with a StandInLock. The first test follows the save
 * through the server and checks three places: the device row, the key service, and the device
 * list's row. The second test walks the save checks in order: empty MAC, unknown MAC, missing
 * region, missing address. It then closes the chooser and expects the device to stay unbound.
 * Store rows are found by sn through the lock helper.
 */
package com.eltanex.mine;

import static com.eltanex.mine.MineTestKit.await;
import static com.eltanex.mine.MineTestKit.dialog;
import static com.eltanex.mine.MineTestKit.dialogHas;
import static com.eltanex.mine.MineTestKit.lockOf;
import static com.eltanex.mine.MineTestKit.open;
import static com.eltanex.mine.MineTestKit.pick;
import static com.eltanex.mine.MineTestKit.signIn;
import static com.eltanex.mine.MineTestKit.text;
import static com.eltanex.mine.MineTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.Store;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.mine.mvp.ui.activity.AddDeviceActivity;
import com.eltanex.mine.mvp.ui.activity.DeviceListActivity;
import com.eltanex.mine.mvp.ui.adapter.DeviceListAdapter;
import com.eltanex.service.key.service.KeyBeanService;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job: adding a lock by MAC with its address and mode; it then is in the device list and the key. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * Finds the server's device row by its sn; both tests rely on the store already holding the
     * rows they look up.
     */
    private JsonObject lock(String sn) {
        return server.backend.store.find("device", d -> sn.equals(Store.text(d, "sn")));
    }

    @Test
    public void addsDeviceInChosenModePairedOverBluetooth() throws Exception {
        signIn(server.backend, "13800000012");
        // lockOf must run before the screen opens so the lock is in reach when pairing starts.
        StandInLock inReach = lockOf(lock("A1B2C3D4E5F6"));
        AddDeviceActivity screen = open("添加设备", "/mine/AddDeviceActivity", AddDeviceActivity.class);
        ((EditText) screen.findViewById(R.id.et_mac)).setText("a1b2c3d4e5f6");
        screen.findViewById(R.id.tv_room_district).performClick();
        // Three linked wheels (province, city, district), each at index 1, give the region
        // asserted next.
        pick(1, 1, 1);
        assertEquals("广东省深圳市南山区", text(screen, R.id.tv_room_district));
        ((EditText) screen.findViewById(R.id.tv_room_address)).setText("科技路1号");
        screen.findViewById(R.id.tv_room_unit).performClick();
        // The single unit wheel at index 2 gives the unit value checked later on the device row.
        pick(2);
        ((EditText) screen.findViewById(R.id.et_room_number)).setText("301");
        screen.findViewById(R.id.tv_room_mode).performClick();
        // Mode index 0 is the one that saves rentalHouseFlag "0".
        pick(0);
        assertEquals("出租模式", text(screen, R.id.tv_room_mode));

        screen.findViewById(R.id.btn_save).performClick();
        // The pairing chooser appears only after the server accepts the save.
        await(() -> dialogHas(R.id.btn_bluetooth));
        dialog().findViewById(R.id.btn_bluetooth).performClick();
        await(screen::isFinishing);
        assertEquals(0x0B, (int) inReach.commands.get(0)); // paired: the lock read the register request under the key the server gave
        // Closing before the app disconnects would cut the session short, so the test waits for
        // the disconnect first.
        await(inReach::isDisconnected);
        inReach.close();

        JsonObject device = lock("A1B2C3D4E5F6");
        // signIn makes userCode "U" plus the phone, so "U13800000012" shows the device is bound to
        // this user.
        assertEquals("U13800000012", Store.text(device, "userCode"));
        assertEquals("0", Store.text(device, "rentalHouseFlag"));
        assertEquals("2单元", Store.text(device, "companyUnitNumber"));
        // The key service must now hold the key of the device just added.
        KeyBeanService keys = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
        assertEquals("A1B2C3D4E5F6", keys.getKeyBean().getSn());

        DeviceListActivity list = DeviceListActivityTest.openList();
        RecyclerView rows = list.findViewById(R.id.rv_device_list);
        // The list loads from the server, so the test waits for its single row.
        await(() -> ((DeviceListAdapter) rows.getAdapter()).getData().size() == 1);
        // Idling lays out the rows; until then findViewHolderForAdapterPosition returns null.
        ShadowLooper.idleMainLooper();
        assertEquals("科技路1号", ((android.widget.TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_detail_address)).getText().toString());
    }

    @Test
    public void checksMacRegionAddressAndChooserClose() throws Exception {
        signIn(server.backend, "13800000013");
        AddDeviceActivity screen = open("添加设备", "/mine/AddDeviceActivity", AddDeviceActivity.class);
        EditText mac = screen.findViewById(R.id.et_mac);

        // An empty MAC is caught before any request, so the toast is there at once without
        // waiting.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入设备MAC", toast());
        // A MAC the server does not know fails on the server side.
        mac.setText("000000000000");
        screen.findViewById(R.id.btn_save).performClick();
        await(() -> "设备不存在，请检查设备MAC".equals(toast()));
        // This MAC exists on the server, so the missing region is the next check.
        mac.setText("A1B2C3D4E5F7");
        screen.findViewById(R.id.btn_save).performClick();
        await(() -> "请输入所在地区".equals(toast()));
        screen.findViewById(R.id.tv_room_district).performClick();
        pick(0, 0, 0);
        screen.findViewById(R.id.btn_save).performClick();
        await(() -> "请输入房屋地址".equals(toast()));

        ((EditText) screen.findViewById(R.id.tv_room_address)).setText("长安街1号");
        // With the region and address filled, the save goes through and the pairing chooser opens.
        screen.findViewById(R.id.btn_save).performClick();
        await(() -> dialogHas(R.id.btn_close));
        dialog().findViewById(R.id.btn_close).performClick();
        ShadowLooper.idleMainLooper();
        // Closing the chooser keeps the screen open, and the device row stays without a userCode,
        // so it is not bound.
        assertFalse(screen.isFinishing());
        assertFalse(lock("A1B2C3D4E5F7").has("userCode"));
    }
}
