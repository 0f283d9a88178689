/*
 * Tests the firmware upgrade screen, opened the way the device list opens it, against a
 * StandInLock. setUp resets the UpdateFile singleton, signs a user in, binds one lock and grants
 * storage permissions; tearDown closes the lock. The open helper routes to the screen with the
 * device, the server's first package (its update flag set from needUpgrade) and the lock's
 * versions 01 and 02. The first test checks the download file, the image the lock took, and the
 * new version. The second test covers a failed upgrade with cancel, closing the screen while the
 * upgrade runs, and a lock that is already current.
 */
package com.eltanex.mine;

import static com.eltanex.mine.MineTestKit.await;
import static com.eltanex.mine.MineTestKit.bindDevice;
import static com.eltanex.mine.MineTestKit.clickInDialog;
import static com.eltanex.mine.MineTestKit.dialog;
import static com.eltanex.mine.MineTestKit.launchNext;
import static com.eltanex.mine.MineTestKit.lockOf;
import static com.eltanex.mine.MineTestKit.signIn;
import static com.eltanex.mine.MineTestKit.text;
import static com.eltanex.mine.MineTestKit.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import com.eltanex.backend.BackendRule;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.mine.mvp.model.entity.DeviceListBean;
import com.eltanex.mine.mvp.model.entity.LatestPackageInfo;
import com.eltanex.mine.mvp.ui.activity.HardwareUpgradeActivity;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.tools.app.upgrade.UpdateFile;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** Job: downloading the package, upgrading the lock with it, then checking its new version. */
@RunWith(RobolectricTestRunner.class)
public class HardwareUpgradeActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private StandInLock lock;

    @Before
    public void setUp() throws Exception {
        // UpdateFile keeps the File of its first use; the host gives every test another external storage
        Field instance = UpdateFile.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; the next use builds a new instance.
        instance.set(null, null);
        JsonObject user = signIn(server.backend, "13800000016");
        lock = lockOf(bindDevice(server.backend, user, "A1B2C3D4E5F6", 1));
        // Both permissions are granted up front because the package is written to external storage
        // and then read from there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Runs after every test, so each lock is closed even when an assertion fails.
        lock.close();
    }

    /** The screen as the device list opens it for the lock at version 01 02. */
    private ActivityController<HardwareUpgradeActivity> open(boolean needUpgrade) {
        Gson gson = new Gson();
        // The row is copied so that setting the flag does not change the firmware row the store
        // keeps.
        JsonObject package1 = server.backend.store.table("firmware").get(0).deepCopy();
        package1.addProperty("updateFlage", needUpgrade ? 1 : 0);
        Router.builder().title("科技路F6号").navigate("/mine/HardwareUpgradingActivity")
                .withBoolean("needUpgrade", needUpgrade)
                .withObject("device", gson.fromJson(server.backend.store.table("device").get(2), DeviceListBean.DeviceItem.class))
                .withObject("latestPackageInfo", gson.fromJson(package1, LatestPackageInfo.class))
                .withString("firmwareVersion", "01")
                .withString("softwareVersion", "02")
                .navigation();
        // The controller is returned so a test can destroy the screen later.
        return launchNext(HardwareUpgradeActivity.class);
    }

    @Test
    public void upgradesLockAndShowsItCurrent() throws Exception {
        HardwareUpgradeActivity screen = open(true).get();
        // The current version comes from the extras and the target from the package row.
        assertEquals("软件: 0x02", text(screen, R.id.tv_current_software_version));
        assertEquals("软件: 0x03", text(screen, R.id.tv_upgraded_software_version));

        screen.findViewById(R.id.btn_start_upgrade).performClick();
        await(() -> dialog() != null && MineTestKit.find(dialog().getWindow().getDecorView(),
                v -> v instanceof android.widget.TextView && "我已知晓".contentEquals(((android.widget.TextView) v).getText())) != null);
        clickInDialog("我已知晓");
        // The current version label changes only after the lock reports its new version, so the
        // test waits for it.
        await(() -> text(screen, R.id.tv_current_software_version).equals("软件: 0x03"));

        assertEquals("已是最新版本", text(screen, R.id.tv_upgraded_software_version));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_start_upgrade).getVisibility());
        byte[] image = {1, 3, 0, 0, 0x55, (byte) 0xAA};
        // The package is saved as update/update.bin under external storage, and the lock received
        // the same bytes.
        assertArrayEquals(image, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "update/update.bin").toPath()));
        assertArrayEquals(image, lock.image); // the lock took the downloaded package and now runs 01 03
        assertArrayEquals(new byte[] {1, 3}, lock.version);
    }

    @Test
    public void failureOffersRetryCloseWaitsAndCurrentLockHidesUpgrade() {
        lock.version = new byte[] {1, 3}; // the list was stale: the lock already runs the package's version
        // The screen still offers the upgrade, because the extras say 01 02.
        HardwareUpgradeActivity failed = open(true).get();
        failed.findViewById(R.id.btn_start_upgrade).performClick();
        await(() -> dialog() != null && MineTestKit.find(dialog().getWindow().getDecorView(),
                v -> v instanceof android.widget.TextView && "取消升级".contentEquals(((android.widget.TextView) v).getText())) != null);
        // The failure text is one string whose lines are joined by newlines.
        assertEquals("升级失败\n门禁未升级到最新版本\n已经是最新版本", ((android.widget.TextView) dialog().findViewById(R.id.dialog_text)).getText().toString());
        clickInDialog("取消升级");
        // Cancelling the failure dialog finishes the screen.
        assertTrue(failed.isFinishing());

        lock.version = new byte[] {1, 2};
        // The lock is back at 02, so this time the upgrade really runs.
        ActivityController<HardwareUpgradeActivity> closed = open(true);
        HardwareUpgradeActivity waiting = closed.get();
        waiting.findViewById(R.id.btn_start_upgrade).performClick();
        await(() -> MineTestKit.dialogHas(R.id.iv_rocket));
        dialog().findViewById(R.id.iv_close).performClick(); // closed while the lock is still taking the package
        assertEquals("请等待设备重启后进入当前页面验证升级结果", toast());
        // Closing the progress dialog finishes the screen with a toast instead of waiting for the
        // lock.
        assertTrue(waiting.isFinishing());
        // Destroying the activity checks that the upgrade does not depend on the screen staying
        // alive.
        closed.destroy();
        // the upgrade goes on without the screen and still ends with the close request
        await(() -> lock.image != null && lock.commands.get(lock.commands.size() - 1) == 0x0B);

        // With the update flag at 0, the screen shows the up-to-date text and hides the start
        // button.
        HardwareUpgradeActivity current = open(false).get();
        assertEquals("已是最新版本", text(current, R.id.tv_upgraded_software_version));
        assertEquals(View.GONE, current.findViewById(R.id.btn_start_upgrade).getVisibility());
    }
}
