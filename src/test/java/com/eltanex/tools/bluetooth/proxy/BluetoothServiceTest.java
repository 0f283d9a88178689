/*
 * Exercises BluetoothService, looked up by its ARouter path, against a StandInLock built fresh for
 * each test. Its calls return RxJava Observables; Phone.await waits on one and hands back a
 * TestObserver, whose value or BlueToothException the tests then read. assertFailure checks
 * failures by exception type and, where one is given, by detail. The last test turns Bluetooth
 * off, withholds location permissions and swaps the computation scheduler for a virtual clock,
 * restoring the first two before the next check. tearDown clears the scheduler handler, so later
 * tests get RxJava's own computation scheduler again.
 */
package com.eltanex.tools.bluetooth.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.host.lock.Phone;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.service.tools.exception.BlueToothException;
import com.eltanex.service.tools.exception.BlueToothException.ExceptionType;
import com.eltanex.service.tools.service.BluetoothService;
import com.eltanex.tools.app.bluetooth.struct.ResultCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Opening the door and reading the lock's version, as the key and device screens do. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothServiceTest {
    private static final String MAC = "A1B2C3D4E5F6";
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";
    private static final String UID = "0102030405060708";

    private StandInLock lock;
    private BluetoothService service;

    @Before
    public void setUp() {
        Phone.ready();
        lock = new StandInLock(RuntimeEnvironment.getApplication(), MAC, KEY);
        service = (BluetoothService) ARouter.getInstance().build("/tools/service/BluetoothService").navigation();
    }

    @After
    public void tearDown() {
        lock.close();
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void opensTheDoor() {
        TestObserver<String> call = Phone.await(service.sendCommand(MAC, KEY, UID), 10000);

        // assertResult demands exactly this one value, then completion, with no error.
        call.assertResult("开门成功");
        assertEquals(Collections.singletonList(UID), lock.openedFor);
    }

    @Test
    public void readsTheLockVersion() {
        TestObserver<byte[]> call = Phone.await(service.readBytes(MAC, KEY), 10000);

        // Only the first value is compared, and assertNoErrors does not require completion.
        call.assertNoErrors();
        assertArrayEquals(new byte[] {1, 2}, call.values().get(0));
    }

    @Test
    public void lockRefusalsAreDeviceErrors() {
        // a UID of all FF: the lock answers result 06
        assertFailure(service.sendCommand(MAC, KEY, "FFFFFFFFFFFFFFFF"), ExceptionType.EXCEPTION_DEVICE,
                ResultCode.getMessage(ResultCode.UID_ERROR));
        // another key: the lock cannot read the request, and its answer does not read as an open-door reply
        assertFailure(service.sendCommand(MAC, "FFEEDDCCBBAA99887766554433221100", UID), ExceptionType.EXCEPTION_DEVICE,
                "指令错误");
        // an answer with a broken CRC is refused
        lock.corruptCrc = true;
        // The flag stays set only for the rest of this test, because setUp builds a new lock each
        // time. It is set last so that the two sendCommand checks above get well-formed answers.
        assertFailure(service.readBytes(MAC, KEY), ExceptionType.EXCEPTION_DEVICE, "CRC校验失败");
        // None of the three refused calls opened the door.
        assertTrue(lock.openedFor.isEmpty());
    }

    @Test
    public void bluetoothOffNoPermissionOrNoLockFailAtOnce() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Each condition is switched back right after its check, so every failure has a single
        // cause.
        shadowOf(adapter).setEnabled(false);
        // With a null detail, only the exception type is checked.
        assertFailure(service.sendCommand(MAC, KEY, UID), ExceptionType.EXCEPTION_BLUETOOTH_UNENADLED, null);
        shadowOf(adapter).setEnabled(true);

        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Both location permissions are withheld, so neither one can be present.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        assertFailure(service.readBytes(MAC, KEY), ExceptionType.EXCEPTION_BLUETOOTH_NOPERMISSION, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);

        // no lock advertises this MAC: the 10 s scan runs out (virtual time, past RxAndroidBle's scan throttle)
        TestScheduler clock = new TestScheduler();
        // A TestScheduler starts at 0. Moving it to 31 s before installing it puts the virtual
        // time past the throttle, and the 10 s scan timeout then falls due at 41 s.
        clock.advanceTimeBy(31, TimeUnit.SECONDS);
        // Installed before sendCommand, so the timers that call schedules run on the virtual
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // .test() subscribes directly instead of using Phone.await, because the timeout has to be
        // driven by advancing the clock, not by waiting.
        TestObserver<String> call = service.sendCommand("0A0B0C0D0E0F", KEY, UID).test();
        // A registered scan callback shows the scan has started; the clock is moved only after
        // that.
        Phone.pumpUntil(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty(), 5000);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        Phone.pumpUntil(call::isTerminated, 5000);
        assertEquals(ExceptionType.EXCEPTION_BLUETOOTH_SCAN_TIMEOUT, ((BlueToothException) call.errors().get(0)).getExceptionType());
    }

    private static void assertFailure(Observable<?> call, ExceptionType type, String detail) {
        // Takes the first error. A call that ends without error fails here on get(0), and any
        // other exception type fails on the cast.
        BlueToothException e = (BlueToothException) Phone.await(call, 10000).errors().get(0);
        assertEquals(type, e.getExceptionType());
        if (detail != null) {
            assertEquals(detail, e.getDetail());
        }
    }
}
