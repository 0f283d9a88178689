/*
 * Tests opening the door from the key tab over Bluetooth, against a StandInLock built for the
 * user's key and the backend's device_operate records. setUp logs in, adds one key, creates the
 * lock and waits for the tab to show that key. tearDown closes the lock and removes any
 * computation-scheduler override. Each test clicks the open button through open, then watches the
 * countdown ring, the latest toast, the lock's openedFor list and the uploaded records. The tests
 * cover success, every check that stops before the lock is contacted, and the phone-side and
 * lock-side failures. The last case is an error of another kind, raised by the Failing service.
 */
package com.eltanex.key.mvp.ui.fragment;

import static com.eltanex.key.KeyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;
import com.eltanex.service.tools.service.BluetoothService;
import com.eltanex.tools.app.bluetooth.struct.ResultCode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class KeyOpenDoorTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private JsonObject user;
    private JsonObject key;
    /**
     * Created per test for the key, and always closed in tearDown.
     */
    private StandInLock lock;
    /**
     * Replaced in the failure test once Failing is provided, because only a freshly shown tab
     * picks up the new service.
     */
    private Fragment tab;

    @Before
    public void setUp() throws Exception {
        user = KeyTestSupport.login(server.backend, "13800000002");
        key = KeyEndpoints.addKey(server.backend, user, "科技园路1号", 1);
        lock = KeyTestSupport.lockOf(key);
        tab = showTab();
    }

    @After
    public void tearDown() {
        lock.close();
        // Removes the TestScheduler handler even when a test fails midway, so virtual time never
        // leaks into the next test.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    private static Fragment showTab() {
        Fragment tab = KeyTestSupport.showKeyTab();
        // Clicks are only meaningful once the key has loaded, which the address text shows.
        await(() -> ((TextView) tab.getView().findViewById(R.id.tv_address)).getText().toString().equals("科技园路1号1单元101"));
        return tab;
    }

    private List<JsonObject> records() {
        synchronized (server.backend.store) {
            // The backend writes records from its own thread, hence the lock; the always-true
            // filter returns every operation record.
            return server.backend.store.all("device_operate", r -> true);
        }
    }

    private boolean ringing() {
        // The ring counts as shown exactly when countdownProgressView is visible.
        return tab.getView().findViewById(R.id.countdownProgressView).getVisibility() == View.VISIBLE;
    }

    /** Clicks the open button; the ring shows while the lock is asked. */
    private void open() {
        // After the reset, the latest toast is null until this click raises one, so each check
        // sees only its own toast.
        ShadowToast.reset();
        tab.getView().findViewById(R.id.btn_open_door).performClick();
    }

    /** Job: the lock opens for the user's platform id, the ring shows while it runs, the reply is toasted and the opening recorded. */
    @Test
    public void openingTheDoorRingsToastsAndUploadsTheRecord() {
        open();
        // The ring shows and the button hides as part of the click itself, before any Bluetooth
        // work finishes.
        assertTrue(ringing());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.btn_open_door).getVisibility());

        // The upload is the last step of an opening, so once the record exists the toast, button
        // and ring have settled.
        await(() -> records().size() == 1);
        // The lock must be opened exactly once, with the user's userPlatform value.
        assertEquals(Collections.singletonList(user.get("userPlatform").getAsString()), lock.openedFor);
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.btn_open_door).getVisibility());
        assertFalse(ringing());
        assertEquals(200, records().get(0).get("status").getAsInt());
        assertEquals("蓝牙开门信息:开门成功", records().get(0).get("message").getAsString());
    }

    /** Rules: every check before the lock is contacted, in order, with its text. */
    @Test
    public void eachMissingConditionStopsWithItsText() throws Exception {
        KeyBeanService keys = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
        // Each row holds a change spec for changedKey and the exact toast it must produce,
        // including the padded, two-line text of the fourth row.
        String[][] cases = {
                // field changes of the stored key ... expected text
                {"rentalHouseFlag=0,rank=2", "钥匙有效期验证失败，请下拉刷新数据"},
                {"rentalHouseFlag=0,rank=2,expired", "请先绑定身份证/门禁卡"},
                {"type3=1", "该门锁未绑定当前账号，请在门锁管理中绑定"},
                {"rentalHouseFlag=0,type3=1", "        该门锁未绑定当前账号，请在门锁管理中绑定      \n(如果出租模式下存在二级管理用户，则无蓝牙开门权限)"},
                {"type3=0", "该门禁蓝牙开门未开通"},
                {"sn=", "钥匙信息缺失"},
                {"key=", "钥匙信息缺失"},
        };
        for (String[] c : cases) {
            // changedKey is handed the original key every time, so each case carries only its own
            // changes.
            keys.setKeyBean(KeyTestSupport.changedKey(key, c[0]));
            open();
            // The change spec serves as the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // Works on a deep copy, so user keeps its userPlatform for the restore in the later test.
        JsonObject noPlatform = user.deepCopy();
        noPlatform.remove("userPlatform");
        // The key is valid again, so the missing login data is the only fault left.
        keys.setKeyBean(new Gson().fromJson(key, KeyBean.class));
        KeyTestSupport.use(noPlatform);
        open();
        assertEquals("登录信息缺失", ShadowToast.getTextOfLatestToast());
        // With no key at all, the first check fires.
        keys.clear();
        open();
        assertEquals("暂无钥匙", ShadowToast.getTextOfLatestToast());
        assertFalse(ringing()); // the lock was never asked
    }

    /** Rules: what the phone's and the lock's failures show, and which are recorded. */
    @Test
    public void bluetoothFailuresShowTheirTextsAndRecordTheLocksRefusal() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Bluetooth off: the system is asked to switch it on; nothing shown, nothing recorded
        shadowOf(adapter).setEnabled(false);
        // With Bluetooth off, the tab asks the system to enable it through startActivityForResult,
        // and no toast follows because of the earlier reset.
        open();
        await(() -> !ringing());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent.getAction());
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(adapter).setEnabled(true);

        // location off: the scan cannot run and the system search finds nothing in 15 s (virtual time); recorded, and the tab asks for location
        shadowOf(location).setLocationEnabled(false);
        TestScheduler clock = new TestScheduler();
        clock.advanceTimeBy(31, TimeUnit.SECONDS); // past RxAndroidBle's scan throttle
        // The clock is advanced before the handler is installed, so its current time already
        // starts 31 s in; from then on every computation-scheduler request runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        open();
        // The 15 s are advanced only after discovery has started, so the timeout is already
        // scheduled when virtual time moves.
        await(adapter::isDiscovering);
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        // The scan timeout is recorded, and it is the first record of this test.
        await(() -> records().size() == 1);
        assertEquals("蓝牙搜索超时", ShadowToast.getTextOfLatestToast());
        assertEquals("开启定位服务，可以提高蓝牙搜索能力", KeyTestSupport.snackbarText(tab.getActivity()));
        // The real scheduler is restored before the lock is asked again, so the refusal below runs
        // in real time.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        shadowOf(location).setLocationEnabled(true);

        // the lock refuses a UID of all FF (result 06): a device error, recorded
        JsonObject refused = user.deepCopy();
        // The lock refuses this UID; the record has status 0 and a message built from
        // ResultCode.UID_ERROR, and nothing is opened.
        refused.addProperty("userPlatform", "FFFFFFFFFFFFFFFF");
        KeyTestSupport.use(refused);
        open();
        await(() -> records().size() == 2);
        assertEquals("蓝牙开门失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records().get(1).get("status").getAsInt());
        assertEquals("蓝牙开门信息:蓝牙开门失败 - 错误类型: 设备错误 - 错误详细信息: " + ResultCode.getMessage(ResultCode.UID_ERROR),
                records().get(1).get("message").getAsString());
        assertTrue(lock.openedFor.isEmpty());
        // The normal user is restored, so the next cases fail only for their own reason.
        KeyTestSupport.use(user);

        // a phone without Bluetooth
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        open();
        // Awaited rather than asserted, because this toast is expected to appear after the click
        // returns.
        await(() -> "当前设备不支持蓝牙功能".equals(ShadowToast.getTextOfLatestToast()));

        // a failure that is no Bluetooth error: the real service raises none, so a double stands in
        KeyTestSupport.provide("/tools/service/BluetoothService", Failing.class);
        tab = showTab();
        open();
        await(() -> "蓝牙开门失败".equals(ShadowToast.getTextOfLatestToast()));
        // Still two records, so a failure that is not a Bluetooth error is toasted but never
        // uploaded.
        assertEquals(2, records().size());
    }

    /** Fails every command with an error that is no BlueToothException. */
    public static class Failing implements BluetoothService {
        @Override
        public void init(Context context) {
        }

        @Override
        public Observable<String> sendCommand(String mac, String aesKey, String deviceInfo) {
            // Fails at once for every command, and readBytes fails the same way; init does
            // nothing.
            return Observable.error(new IllegalStateException("boom"));
        }

        @Override
        public Observable<byte[]> readBytes(String mac, String aesKey) {
            return Observable.error(new IllegalStateException("boom"));
        }
    }
}
