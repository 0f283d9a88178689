/*
 * Exercises the room mode screen, which lists the owner's bound locks and switches a row between
 * self-occupied and rental mode. The switch goes from the row icon to a popup button, then to a
 * dialog with the resident count, a next step, and a Bluetooth step. After that step succeeds, the
 * new flag is seen on both the server row and the adapter's row. The first test follows the whole
 * path. The second starts with Bluetooth off and then closes the chooser, and checks that neither
 * attempt changes anything.
 */
package com.eltanex.mine;

import static com.eltanex.mine.MineTestKit.await;
import static com.eltanex.mine.MineTestKit.bindDevice;
import static com.eltanex.mine.MineTestKit.dialog;
import static com.eltanex.mine.MineTestKit.dialogHas;
import static com.eltanex.mine.MineTestKit.lockOf;
import static com.eltanex.mine.MineTestKit.open;
import static com.eltanex.mine.MineTestKit.signIn;
import static com.eltanex.mine.MineTestKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.eltanex.backend.BackendRule;
import com.eltanex.backend.Store;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.mine.mvp.model.entity.RoomModeBean;
import com.eltanex.mine.mvp.ui.activity.UserSwitchRoomModeActivity;
import com.eltanex.mine.mvp.ui.adapter.RoomModeAdapter;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job: the owner's locks with their mode, the resident count, and switching over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class UserSwitchRoomModeActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    /** Opens the switch popup of the first row and returns its switch button. */
    private static Button switchButton(UserSwitchRoomModeActivity screen) {
        // The list fills only after the backend answers, and idling the looper then lays out the
        // row so position 0 has a view holder.
        RecyclerView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_room_switch).performClick();
        // The popup is not in the activity's view tree, so it is taken from the application
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(R.id.mBtnSwitch);
    }

    @Test
    public void switchesSelfOccupiedLockToRentalOverBluetooth() throws Exception {
        JsonObject user = signIn(server.backend, "13800000014");
        JsonObject device = bindDevice(server.backend, user, "A1B2C3D4E5F6", 1);
        JsonObject rent = new JsonObject();
        // A rent row tied to the relationshipId of the first key row is what makes the dialog
        // count one resident.
        rent.addProperty("relationshipId", Store.text(server.backend.store.table("key").get(0), "relationshipId"));
        server.backend.store.insert("rent", rent);
        StandInLock lock = lockOf(device);
        UserSwitchRoomModeActivity screen = open("房屋模式", "/mine/UserSwitchRoomModeActivity", UserSwitchRoomModeActivity.class);

        Button switchMode = switchButton(screen);
        assertEquals("切换为出租模式", switchMode.getText().toString());
        switchMode.performClick();
        await(() -> dialogHas(R.id.ctv_check_number));
        assertEquals("当前已住：1人", ((android.widget.TextView) dialog().findViewById(R.id.ctv_check_number)).getText().toString());
        dialog().findViewById(R.id.btn_next).performClick();
        await(() -> dialogHas(R.id.btn_bluetooth));
        dialog().findViewById(R.id.btn_bluetooth).performClick();

        await(() -> "成功".equals(toast()));
        assertEquals(0x0B, (int) lock.commands.get(0)); // paired: the lock read the register request under its key
        // The test waits for the screen to disconnect before closing the lock, so no connection
        // outlives the test.
        await(lock::isDisconnected);
        lock.close();
        // Both the server row and the adapter's row show flag 0 once the Bluetooth step has
        // succeeded.
        assertEquals("0", Store.text(device, "rentalHouseFlag"));
        RoomModeBean row = ((RoomModeAdapter) ((RecyclerView) screen.findViewById(R.id.list)).getAdapter()).getData().get(0);
        assertEquals(0, row.getRentalHouseFlag());
    }

    @Test
    public void failedBluetoothOrClosedChooserChangesNothing() throws Exception {
        JsonObject user = signIn(server.backend, "13800000015");
        JsonObject device = bindDevice(server.backend, user, "A1B2C3D4E5F6", 0);
        // The default adapter is disabled before the screen opens, so the Bluetooth step cannot
        // connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        UserSwitchRoomModeActivity screen = open("房屋模式", "/mine/UserSwitchRoomModeActivity", UserSwitchRoomModeActivity.class);

        Button switchMode = switchButton(screen);
        assertEquals("切换为自住模式", switchMode.getText().toString());
        switchMode.performClick();
        await(() -> dialogHas(R.id.btn_next));
        dialog().findViewById(R.id.btn_next).performClick();
        await(() -> dialogHas(R.id.btn_bluetooth));
        dialog().findViewById(R.id.btn_bluetooth).performClick();
        // Bluetooth off: the system is asked to switch it on and the pairing fails
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        switchButton(screen).performClick();
        // Awaiting isShowing keeps the next click on the dialog of this second attempt.
        await(() -> dialogHas(R.id.btn_next) && dialog().isShowing());
        dialog().findViewById(R.id.btn_next).performClick();
        await(() -> dialogHas(R.id.btn_close));
        dialog().findViewById(R.id.btn_close).performClick();
        // Idling lets anything the close might post run before the checks, so the empty toast and
        // unchanged flag are meaningful.
        ShadowLooper.idleMainLooper();

        assertEquals(null, toast());
        assertEquals("0", Store.text(device, "rentalHouseFlag"));
        assertTrue(screen.findViewById(R.id.list).getVisibility() == View.VISIBLE);
    }
}
