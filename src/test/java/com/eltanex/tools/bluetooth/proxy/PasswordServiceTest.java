/*
 * Checks that the code PasswordService gives for KEY and UID, when asked with 60, is six digits.
 * It must equal the password a StandInLock computes for the start of the current minute in
 * seconds, and differ from the next minute's.
 */
package com.eltanex.tools.bluetooth.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.service.tools.service.PasswordService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dynamic keypad password: the code the lock accepts in the current minute. */
@RunWith(RobolectricTestRunner.class)
public class PasswordServiceTest {
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";
    private static final String UID = "0102030405060708";

    @Test
    public void sixDigitsTheLockAcceptsForThisMinute() throws Exception {
        PasswordService service = (PasswordService) ARouter.getInstance().build("/tools/service/PasswordServiceImp").navigation();
        StandInLock lock = new StandInLock(RuntimeEnvironment.getApplication(), "A1B2C3D4E5F6", KEY);
        long minute;
        String password;
        do { // the same minute before and after the call
            minute = System.currentTimeMillis() / 60_000;
            password = service.generatePassword(KEY, UID, 60);
        } while (minute != System.currentTimeMillis() / 60_000);

        assertTrue(password, password.matches("\\d{6}"));
        // minute * 60 is that minute's start in epoch seconds: minute 1000 gives 60000, and the
        // next minute starts at 60060.
        assertEquals(lock.password(UID, minute * 60), password);
        assertNotEquals(password, lock.password(UID, minute * 60 + 60));
        lock.close();
    }
}
