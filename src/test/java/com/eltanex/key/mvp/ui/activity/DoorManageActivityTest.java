package com.eltanex.key.mvp.ui.activity;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.intentOf;
import static com.eltanex.key.KeyTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.host.lock.UdpPeer;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoorManageActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * Shared with the backend; the edits made in the tests are what the next request returns.
     */
    private JsonObject key;
    /**
     * Created before the screen opens in each test and closed after each test.
     */
    private StandInLock lock;

    @Before
    public void setUp() throws Exception {
        JsonObject user = KeyTestSupport.login(server.backend, "13800000005");
        key = KeyEndpoints.addKey(server.backend, user, "科技园路1号", 2);
        // Account not yet bound and open types 2 and 3 at status 1, which the first test's opening
        // asserts show as "未绑定" and "已设置".
        key.addProperty("rentalHouseFlag", 0);
        key.addProperty("isBindingPhone", 1);
        KeyEndpoints.setOpenType(key, 2, 1);
        KeyEndpoints.setOpenType(key, 3, 1);
        lock = KeyTestSupport.lockOf(key);
    }

    @After
    public void tearDown() {
        lock.close();
    }

    private Activity open() {
        Activity screen = Robolectric.buildActivity(DoorManageActivity.class, intentOf(Router.builder().title("门锁管理")
                .navigate("/key/DoorManageActivity").withParcelable("KeyBean", new Gson().fromJson(key, KeyBean.class)))).setup().get();
        // Visible battery means that the lock's state has loaded. Until then the rows are not
        // final.
        await(() -> screen.findViewById(R.id.ll_battery).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The most recent dialog Robolectric saw, which may already be dismissed.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText() {
        // null when no dialog is showing or when the dialog has no dialog_text view. A message
        // dialog can therefore be awaited by its text.
        View text = dialog() == null || !dialog().isShowing() ? null : dialog().findViewById(R.id.dialog_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** The network-or-Bluetooth chooser, once the pairing flow has shown it; returns its text. */
    private static String chooser() {
        // Unlike KeyTestSupport.pair, this only waits and reads; the caller picks the button.
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.btn_network) != null);
        return ((TextView) dialog().findViewById(R.id.tv_tip)).getText().toString();
    }

    private int status(int openType) {
        // The backend updates the row on its own thread, so it is read under the store's lock. An
        // open type that is not present gives 0.
        synchronized (server.backend.store) {
            for (com.google.gson.JsonElement type : key.getAsJsonArray("openDoorType")) {
                if (type.getAsJsonObject().get("openType").getAsInt() == openType) {
                    return type.getAsJsonObject().get("status").getAsInt();
                }
            }
            return 0;
        }
    }

    /** Job: the lock's rows and battery; bind the account over the network, then the ID card over Bluetooth, then unbind it. */
    @Test
    public void doorManagementBindsTheAccountAndTheIdCardThroughThePairing() throws Exception {
        Activity screen = open();
        assertEquals("未绑定", text(screen, R.id.tv_bind_account));
        assertEquals("已设置", text(screen, R.id.tv_set_dynamic_password));
        assertEquals("未绑定", text(screen, R.id.tv_bind_id_card));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.power_view).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_open_door_record).getVisibility());

        tap(screen.findViewById(R.id.ll_bind_account));
        assertEquals("请选择绑定方式", chooser());
        tap(dialog().findViewById(R.id.btn_network));
        // After the network binding, a prompt asks for the ID card. It is kept so that its next
        // button can be tapped.
        await(() -> "请绑定身份证，否则30天后开门功能将失效。".equals(dialogText()));
        Dialog prompt = dialog();
        // The backend marked the account bound and moved open type 3 to 2 before the row shows
        // "已绑定".
        assertEquals(2, key.get("isBindingPhone").getAsInt());
        assertEquals(2, status(3));
        await(() -> text(screen, R.id.tv_bind_account).equals("已绑定"));

        tap(prompt.findViewById(R.id.btn_next));
        assertEquals("请选择绑定方式", chooser());
        // A UDP peer opened with the key and the user's platform value receives what the lock
        // sends through the app; it is closed when the block ends. Inside the block, the local
        // name server hides the rule field.
        try (UdpPeer server = UdpPeer.startForApp(key.get("key").getAsString(), "0011223344556677")) {
            tap(dialog().findViewById(R.id.btn_bluetooth));
            await(() -> lock.commands.contains((byte) 0x0B)); // the lock read the app's register request under its key
            // paired, the lock reaches its server through the app; the link holds until the main thread ends the chain
            lock.checkInWithServer();
            // Polls for up to 300 × 10 ms = 3 s for the lock's message to reach the peer.
            for (int i = 0; i < 300 && server.received.isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertEquals(0x0B, server.received.get(0).getBody()[0]);
        }
        await(() -> text(screen, R.id.tv_bind_id_card).equals("已绑定"));
        assertEquals(2, status(4));
        await(lock::isDisconnected); // the binding done, the app closes the link

        // Unbinding over the network sets open type 4 back to 1, and the row shows "未绑定" again.
        tap(screen.findViewById(R.id.ll_bind_id_card));
        assertEquals("请选择解绑方式", chooser());
        tap(dialog().findViewById(R.id.btn_network));
        await(() -> text(screen, R.id.tv_bind_id_card).equals("未绑定"));
        assertEquals(1, status(4));
    }

    /** Rules: the rows' checks and links, confirming a pending ID card, a closed chooser, no details cached. */
    @Test
    public void rowsCheckTheAccountAndLinkToTheirScreens() throws Exception {
        Activity screen = open();
        // The account is not bound yet, so the fingerprint row is refused with a toast.
        tap(screen.findViewById(R.id.ll_bind_fingerprint));
        assertEquals("请先绑定账号，再进行其他绑定", ShadowToast.getTextOfLatestToast());

        // Bound account, open type 2 at 2, ID card (type 4) pending at 3, and isOpenDoor 1. After
        // the pull, the rows reflect this.
        key.addProperty("isBindingPhone", 2);
        KeyEndpoints.setOpenType(key, 2, 2);
        KeyEndpoints.setOpenType(key, 4, 3);
        key.addProperty("isOpenDoor", 1);
        KeyTestSupport.pull(screen.findViewById(R.id.swipe));
        await(() -> text(screen, R.id.tv_bind_id_card).equals("待确认"));
        tap(screen.findViewById(R.id.ll_bind_fingerprint));
        // The started intents are taken in order. The Router extra carries the title that the next
        // screen shows.
        Intent fingerprints = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoorFingerprintManageActivity.class.getName(), fingerprints.getComponent().getClassName());
        assertEquals("指纹", ((Router) fingerprints.getParcelableExtra("Router")).getTitle());
        tap(screen.findViewById(R.id.ll_bind_door_card));
        assertEquals(DoorICCardManageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.ll_open_door_record));
        // With isOpenDoor 1, the open records row shows a toast and starts no screen.
        assertEquals("门禁存在二级管理，暂无查看权限", ShadowToast.getTextOfLatestToast());

        // Closing the chooser changes nothing. The second attempt over the network confirms the
        // pending ID card.
        tap(screen.findViewById(R.id.ll_bind_id_card));
        chooser();
        tap(dialog().findViewById(R.id.btn_close));
        tap(screen.findViewById(R.id.ll_bind_id_card));
        chooser();
        tap(dialog().findViewById(R.id.btn_network));
        await(() -> text(screen, R.id.tv_bind_id_card).equals("已绑定"));

        // With isOpenDoor 0, after a completed refresh, the records row starts
        // DoorOpenRecordActivity.
        key.addProperty("isOpenDoor", 0);
        KeyTestSupport.pull(screen.findViewById(R.id.swipe));
        await(() -> !((android.support.v4.widget.SwipeRefreshLayout) screen.findViewById(R.id.swipe)).isRefreshing());
        tap(screen.findViewById(R.id.ll_open_door_record));
        assertEquals(DoorOpenRecordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With the backend stopped, the refresh clears the rows' texts. The records row then shows
        // a toast instead of the details it no longer has.
        server.backend.stop();
        KeyTestSupport.pull(screen.findViewById(R.id.swipe));
        await(() -> text(screen, R.id.tv_bind_id_card).isEmpty());
        ShadowToast.reset();
        tap(screen.findViewById(R.id.ll_open_door_record));
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
