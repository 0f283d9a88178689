/*
 * Drives the firmware upgrade service against a StandInLock built with the same MAC and key. Each
 * test first writes an image to update/update.bin in external storage. run then hands the service
 * a version through sendPacket, starts the upgrade with a callback that appends each event to a
 * shared list, and pumps the phone until the run settles. setUp clears UpdateFile's cached
 * instance before the service is looked up, and tearDown closes the lock, so each test starts with
 * its own storage and its own lock.
 */
package com.eltanex.tools.app.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.host.lock.Phone;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.service.upgrade.BluetoothUpgradeService;
import com.eltanex.service.upgrade.UpgradeCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/** The lock's firmware upgrade, as the device screen runs it: the image is the file it saved in update/update.bin. */
@RunWith(RobolectricTestRunner.class)
public class BleUpgradeTest {
    private static final String MAC = "A1B2C3D4E5F6";
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";

    /**
     * A copy-on-write list, so the condition polled in run can read it while callbacks append to
     * it from whichever thread they arrive on.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private StandInLock lock;
    private BluetoothUpgradeService upgrade;

    @Before
    public void setUp() throws Exception {
        // UpdateFile keeps the File of its first use; the host gives every test another external storage
        Field instance = UpdateFile.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static; this must come before the service is
        // used, so that the next use builds its File in this test's storage.
        instance.set(null, null);
        Phone.ready();
        lock = new StandInLock(RuntimeEnvironment.getApplication(), MAC, KEY);
        upgrade = (BluetoothUpgradeService) ARouter.getInstance().build("/tools/ble").navigation();
    }

    @After
    public void tearDown() {
        lock.close();
    }

    @Test
    public void sendsTheImageGroupByGroupAndReportsSuccess() throws Exception {
        byte[] image = new byte[600]; // two groups of 256 bytes and a last one of 88
        // A fixed seed gives the same bytes on every run.
        new Random(7).nextBytes(image);
        saveImage(image);

        // {1, 3} is not the version a fresh lock runs, which BluetoothServiceTest reads as {1, 2},
        // so the lock accepts the image.
        run(new byte[] {1, 3});

        // No error comes between the events, and finish comes before success.
        assertEquals(Arrays.asList("start", "finish", "success"), events);
        assertArrayEquals(image, lock.image);
        assertArrayEquals(new byte[] {1, 3}, lock.version);
    }

    @Test
    public void theLockRefusesTheVersionItRuns() throws Exception {
        saveImage(new byte[300]);

        run(lock.version);

        // The lock's refusal reaches onError as this message, and no finish follows it.
        assertEquals(Arrays.asList("start", "已经是最新版本"), events);
        // A refused version leaves the lock without any image.
        assertNull(lock.image);
    }

    private void run(byte[] version) {
        upgrade.sendPacket(version);
        upgrade.startUpgrade(MAC, KEY, new UpgradeCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onError(String msg) {
                events.add(msg);
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFinish() {
                events.add("finish");
                upgrade.cancel(); // as the device screen does once the last group is out
            }
        });
        // Ends on success, or on exactly two events without finish, which means start plus an
        // error. After a refusal the list is [start, message] and the wait stops. After the last
        // group it is [start, finish], so the wait goes on until success is added. 20000 bounds
        // the wait.
        Phone.pumpUntil(() -> events.contains("success") || events.size() == 2 && !events.contains("finish"), 20000);
    }

    private static void saveImage(byte[] image) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "update");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "update.bin"))) {
            out.write(image);
        }
    }
}
