package com.eltanex.tools.bluetooth.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.service.tools.service.PasswordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The dynamic keypad password: the code the lock accepts in the current minute. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.eltanex.tools.bluetooth.proxy.PasswordServiceImpl") // its clock is the host's
public class PasswordServiceTest {
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";
    private static final String UID = "0102030405060708";

    @Test
    public void sixDigitsTheLockAcceptsForThisMinuteOnly() throws Exception {
        PasswordService service = (PasswordService) ARouter.getInstance().build("/tools/service/PasswordServiceImp").navigation();
        StandInLock lock = new StandInLock(RuntimeEnvironment.getApplication(), "A1B2C3D4E5F6", KEY);
        long minute = 1_700_000_040_000L; // 22:34:00 UTC

        SystemClock.setCurrentTimeMillis(minute + 5_000);
        String password = service.generatePassword(KEY, UID, 60);
        SystemClock.setCurrentTimeMillis(minute + 59_000);
        String sameMinute = service.generatePassword(KEY, UID, 60);
        SystemClock.setCurrentTimeMillis(minute + 60_000);
        String nextMinute = service.generatePassword(KEY, UID, 60);

        assertTrue(password, password.matches("\\d{6}"));
        assertEquals(lock.password(UID, minute / 1000), password);
        assertEquals(password, sameMinute);
        assertNotEquals(password, nextMinute);
        assertEquals(lock.password(UID, minute / 1000 + 60), nextMinute);
        lock.close();
    }
}
