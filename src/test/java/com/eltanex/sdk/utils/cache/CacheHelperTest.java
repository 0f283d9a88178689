/*
 * Checks CacheHelper's typed storage of the user under the key UserBean. A put is readable at once
 * and survives the loss of the in-memory copy. removeByType clears both copies, so the next get
 * throws NullPointerException.
 */
package com.eltanex.sdk.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.eltanex.service.login.entity.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored user the launcher and every request rest on: kept in memory and on disk, a miss throws. */
@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    @Test
    public void keepsTheUserAndThrowsNullPointerExceptionOnAMiss() throws Exception {
        // Starting with a miss shows that no user is left over before the put.
        assertMiss();

        UserBean user = new UserBean();
        user.setPhone("13800138000");
        CacheHelper.putByType(UserBean.class, user);
        assertEquals("13800138000", CacheHelper.getByType(UserBean.class).getPhone());

        // Gone from memory (a new process): read back from DataHelper's SharedPreferences.
        CacheHelper.remove(CacheHelper.getCache(), true, "UserBean");
        assertEquals("13800138000", CacheHelper.getByType(UserBean.class).getPhone());

        // removeByType must clear the disk copy too; otherwise the final read would succeed from
        // SharedPreferences.
        CacheHelper.removeByType(UserBean.class);
        assertMiss();
    }

    private static void assertMiss() throws Exception {
        try {
            CacheHelper.getByType(UserBean.class);
            fail("a miss must throw");
        } catch (NullPointerException expected) {
            // The exception message names the missing key.
            assertEquals("没有取到key=UserBean的数据", expected.getMessage());
        }
    }
}
