package com.eltanex.key.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyBeanServiceImplTest {

    /** Job: the key service keeps the current key (also across a restart of the app's memory) until cleared. */
    @Test
    public void keyServiceKeepsTheCurrentKeyUntilCleared() {
        KeyBeanService keys = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
        KeyBean key = new KeyBean();
        key.setRelationshipId("1002");
        key.setCompanyAddress("科技园路1号");
        keys.setKeyBean(key);
        CacheHelper.getCache().remove("Keep=KeyBean");
        try {
            assertEquals("科技园路1号", keys.getKeyBean().getCompanyAddress());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        keys.clear();
        try {
            keys.getKeyBean();
            fail("cleared");
        } catch (Exception expected) {
            assertEquals("没有取到key=KeyBean的数据", expected.getMessage());
        }
    }
}
