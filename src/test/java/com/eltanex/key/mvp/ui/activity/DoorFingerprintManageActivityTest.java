/*
 * Robolectric tests of the fingerprint management screen against the in-process backend. Each test
 * logs in a user with one key, seeds fingerprint rows, and opens the screen from the intent that
 * ARouter would start. It then drives adding, confirming and removing, checking both the list rows
 * and the backend's open-type statuses. The count and text helpers are package-visible because the
 * IC card test reuses them.
 */
package com.eltanex.key.mvp.ui.activity;

import static com.eltanex.key.KeyTestSupport.await;
import static com.eltanex.key.KeyTestSupport.dialog;
import static com.eltanex.key.KeyTestSupport.intentOf;
import static com.eltanex.key.KeyTestSupport.pair;
import static com.eltanex.key.KeyTestSupport.row;
import static com.eltanex.key.KeyTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoorFingerprintManageActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();
    /**
     * The backend row of the logged-in user's key, created anew for each test.
     */
    private JsonObject key;

    @Before
    public void setUp() throws Exception {
        key = KeyEndpoints.addKey(server.backend, KeyTestSupport.login(server.backend, "13800000011"), "科技园路1号", 1);
    }

    /**
     * The KeyBean extra is parsed from the backend row, so the screen starts with what the backend
     * holds.
     */
    private Activity open() {
        return Robolectric.buildActivity(DoorFingerprintManageActivity.class, intentOf(Router.builder().title("指纹")
                .navigate("/key/DoorFingerprintManageActivity").withParcelable("KeyBean", new Gson().fromJson(key, KeyBean.class))))
                .setup().get();
    }

    /**
     * Number of items in the list's adapter, whether or not they have been laid out.
     */
    static int count(Activity screen) {
        return ((BaseQuickAdapter) ((RecyclerView) screen.findViewById(R.id.list)).getAdapter()).getData().size();
    }

    /**
     * Lays out the row at position first, so that off-screen rows can be read too.
     */
    static String text(Activity screen, int position, int id) {
        return ((TextView) row(screen.findViewById(R.id.list), position).findViewById(id)).getText().toString();
    }

    /** Job: the fingerprints with their statuses; add one over Bluetooth, confirm the pending one, remove one by long press. */
    @Test
    public void fingerprintsAreAddedConfirmedAndRemovedThroughThePairing() {
        // A fingerprint with status 3, which the list shows as "待确认" in the assertion below.
        KeyTenantEndpoints.addFingerprint(server.backend, key, 3);
        StandInLock lock = KeyTestSupport.lockOf(key);
        Activity screen = open();
        // The list arrives on Retrofit's io thread, so the count is awaited, not read at once.
        await(() -> count(screen) == 1);
        assertEquals("待确认", text(screen, 0, R.id.tv_status));

        tap(screen.findViewById(R.id.btn_bind));
        assertEquals("请选择绑定方式", pair(R.id.btn_bluetooth));
        await(() -> count(screen) == 2);
        assertEquals("指纹2", text(screen, 1, R.id.tv_fingerprint_name));
        assertEquals("使用中", text(screen, 1, R.id.tv_status));
        assertTrue(KeyTestSupport.countDowns().contains("请按指纹"));
        assertTrue(ShadowToast.showedToast("成功"));
        assertEquals(0x0B, (int) lock.commands.get(0)); // paired with the lock under its key
        // The link must be released before the lock is closed.
        await(lock::isDisconnected);
        lock.close();

        // Tapping the pending row starts the pairing again, this time over the network, and
        // afterwards the row shows "使用中".
        tap(row(screen.findViewById(R.id.list), 0));
        assertEquals("请选择绑定方式", pair(R.id.btn_network));
        await(() -> "使用中".equals(text(screen, 0, R.id.tv_status)));

        row(screen.findViewById(R.id.list), 1).performLongClick();
        ShadowLooper.idleMainLooper();
        // The delete option is the long-press dialog's view found by id 0.
        assertEquals("删除该指纹", ((TextView) dialog().findViewById(0)).getText().toString());
        tap(dialog().findViewById(0));
        assertEquals("请选择解绑方式", pair(R.id.btn_network));
        await(() -> "已解绑".equals(text(screen, 1, R.id.tv_status)));
        // The backend's open type 6 for this key ends with status 2 after the removal.
        assertEquals(2, KeyEndpoints.status(key, 6));
    }

    /** Rules: a full lock refuses more ("指纹已达绑定上限"); with no list loaded, "网络不可用" and a reload. */
    @Test
    public void aFullLockOrNoListRefusesToAdd() {
        // One fingerprint with a device limit of 1 fills the lock, so the bind button is refused
        // before any chooser appears.
        KeyTenantEndpoints.addFingerprint(server.backend, key, 0);
        KeyTenantEndpoints.device(server.backend, key).addProperty("fingerprintLimit", 1);
        Activity screen = open();
        await(() -> count(screen) == 1);
        tap(screen.findViewById(R.id.btn_bind));
        assertEquals("指纹已达绑定上限", ShadowToast.getTextOfLatestToast());

        // With the backend stopped, the pull's reload fails and leaves the screen without a list.
        // The toast history is reset so that only the tap's toast is checked.
        server.backend.stop();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe);
        KeyTestSupport.pull(swipe);
        await(() -> !swipe.isRefreshing());
        ShadowToast.reset();
        tap(screen.findViewById(R.id.btn_bind));
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
    }
}
