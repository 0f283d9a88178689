/*
 * Robolectric test of the IC card management screen, the counterpart of the fingerprint test with
 * the transports swapped. A new card is added over the network and the pending card is confirmed
 * over Bluetooth. The device's card limit is set to 2, so that one pending card plus one new card
 * fills the lock.
 */
package com.eltanex.key.mvp.ui.activity;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.dialog;
import static com.eltanex.key.KeyTestSupport.intentOf;
import static com.eltanex.key.KeyTestSupport.pair;
import static com.eltanex.key.KeyTestSupport.row;
import static com.eltanex.key.KeyTestSupport.tap;
import static com.eltanex.key.mvp.ui.activity.DoorFingerprintManageActivityTest.count;
import static com.eltanex.key.mvp.ui.activity.DoorFingerprintManageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.backend.KeyTenantEndpoints;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.key.entity.KeyBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoorICCardManageActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();

    /** Job: add a card over the network until the lock is full ("IC卡已达绑定上限"), confirm the pending one, remove one. */
    @Test
    public void cardsAreAddedUpToTheLimitConfirmedAndRemoved() {
        JsonObject key = KeyEndpoints.addKey(server.backend, KeyTestSupport.login(server.backend, "13800000012"), "科技园路2号", 1);
        // Limit 2: the pending card plus the one added below reach it, so the second bind tap is
        // refused.
        KeyTenantEndpoints.device(server.backend, key).addProperty("cardLimit", 2);
        // Status 3 shows as "待确认". Its cardNumber is the row's name.
        JsonObject pending = KeyTenantEndpoints.addCard(server.backend, key, 3);
        StandInLock lock = KeyTestSupport.lockOf(key);
        // Opened the same way the fingerprint test opens its screen: from the intent that the
        // route resolves to, with the backend row as KeyBean.
        Activity screen = Robolectric.buildActivity(DoorICCardManageActivity.class, intentOf(Router.builder().title("IC卡")
                .navigate("/key/DoorICCardManageActivity").withParcelable("KeyBean", new Gson().fromJson(key, KeyBean.class))))
                .setup().get();
        await(() -> count(screen) == 1);
        assertEquals(pending.get("cardNumber").getAsString(), text(screen, 0, R.id.tv_ic_card_name));
        assertEquals("待确认", text(screen, 0, R.id.tv_status));

        tap(screen.findViewById(R.id.btn_bind));
        assertEquals("请选择绑定方式", pair(R.id.btn_network));
        await(() -> count(screen) == 2);
        assertEquals("使用中", text(screen, 1, R.id.tv_status));
        // The count-down text proves that the step asking for the card was shown.
        assertTrue(KeyTestSupport.countDowns().contains("请刷IC卡"));
        tap(screen.findViewById(R.id.btn_bind));
        assertEquals("IC卡已达绑定上限", ShadowToast.getTextOfLatestToast());

        tap(row(screen.findViewById(R.id.list), 0));
        assertEquals("请选择绑定方式", pair(R.id.btn_bluetooth));
        await(() -> "使用中".equals(text(screen, 0, R.id.tv_status)));
        assertEquals(0x0B, (int) lock.commands.get(0)); // paired with the lock under its key
        // Waits until the app has released the link, then closes the lock.
        await(lock::isDisconnected);
        lock.close();

        // Row 0 is the card confirmed above. Its removal ends with the backend's open type 5 at
        // status 2.
        row(screen.findViewById(R.id.list), 0).performLongClick();
        ShadowLooper.idleMainLooper();
        assertEquals("删除该IC卡", ((TextView) dialog().findViewById(0)).getText().toString());
        tap(dialog().findViewById(0));
        assertEquals("请选择解绑方式", pair(R.id.btn_network));
        await(() -> "已解绑".equals(text(screen, 0, R.id.tv_status)));
        assertEquals(2, KeyEndpoints.status(key, 5));
    }
}
