/*
 * Lists the signed-in user's devices page by page. It selects a row, has the app read the lock's
 * version over Bluetooth, and opens the upgrade screen with that version. openList opens the
 * screen through the Router with a title and a subtitle; the subtitle becomes the toolbar action,
 * and AddDeviceActivityTest reuses openList. The second test covers an empty list, the rule that
 * upgrading needs a selected device, and the toolbar action that opens add-device.
 */
package com.eltanex.mine;

import static com.eltanex.mine.MineTestKit.await;
import static com.eltanex.mine.MineTestKit.bindDevice;
import static com.eltanex.mine.MineTestKit.lockOf;
import static com.eltanex.mine.MineTestKit.signIn;
import static com.eltanex.mine.MineTestKit.startNext;
import static com.eltanex.mine.MineTestKit.text;
import static com.eltanex.mine.MineTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.eltanex.backend.BackendRule;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.mine.mvp.ui.activity.AddDeviceActivity;
import com.eltanex.mine.mvp.ui.activity.DeviceListActivity;
import com.eltanex.mine.mvp.ui.activity.HardwareUpgradeActivity;
import com.eltanex.sdk.utils.router.Router;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job: the user's devices page by page, the lock's version read over Bluetooth, the update check. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    /**
     * startNext asserts that the Router really started DeviceListActivity and returns the resumed
     * activity.
     */
    static DeviceListActivity openList() {
        Router.builder().title("设备管理").subtitle("添加设备").navigate("/mine/DeviceListActivity").navigation();
        return startNext(DeviceListActivity.class);
    }

    @Test
    public void pagesDevicesReadsVersionAndOpensUpgrade() throws Exception {
        JsonObject user = signIn(server.backend, "13800000010");
        // Binds 21 devices: "A1B2C3D4E510", then i from 1 to 20 formats i + 16 as two hex digits.
        // That gives 11 through 24, so no sn repeats the first one (16 is 10 in hex).
        JsonObject first = bindDevice(server.backend, user, "A1B2C3D4E510", 1);
        for (int i = 1; i < 21; i++) {
            bindDevice(server.backend, user, String.format("A1B2C3D4E5%02X", i + 16), 1);
        }
        StandInLock lock = lockOf(first);
        DeviceListActivity screen = openList();
        RecyclerView list = screen.findViewById(R.id.rv_device_list);
        // The first page holds 20 of the 21 devices.
        await(() -> list.getAdapter().getItemCount() == 20);

        list.scrollToPosition(19);
        // Scrolling to the last row loads the next page, which brings the one device left.
        await(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("添加设备", text(screen, R.id.toolbar_action));

        list.scrollToPosition(0);
        // Back at the top, idling lays out row 0 so its view holder exists. The test takes row 0
        // to be the first bound device, whose lock it holds.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.btn_hardware_upgrade).performClick();
        // peek leaves the intent in the queue, so it can be read again below.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        assertEquals(0x0B, (int) lock.commands.get(0)); // the version came from the lock, asked under its key
        lock.close();
        Intent upgrade = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(HardwareUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertTrue(upgrade.getBooleanExtra("needUpgrade", false));
        // The two versions passed on are the ones read from the lock.
        assertEquals("01", upgrade.getStringExtra("firmwareVersion"));
        assertEquals("02", upgrade.getStringExtra("softwareVersion"));
    }

    @Test
    public void upgradeNeedsSelectionAndToolbarAddsDevice() {
        signIn(server.backend, "13800000011");
        DeviceListActivity screen = openList();
        // A user with no devices gets the no-more-data toast from the first page load.
        await(() -> "没有更多数据".equals(toast()));

        screen.findViewById(R.id.btn_hardware_upgrade).performClick();
        // Upgrading without a selected row is refused with a toast, and no screen starts.
        assertEquals("请先选择一个设备", toast());

        screen.findViewById(R.id.toolbar_action).performClick();
        // startNext fails unless the toolbar action started AddDeviceActivity.
        startNext(AddDeviceActivity.class);
    }
}
