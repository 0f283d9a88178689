package com.eltanex;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host boots the app's manifest and resource APK: R of every old module resolves the same ids. */
@RunWith(RobolectricTestRunner.class)
public class HostBootTest {

    @Test
    public void hostLoadsManifestAndResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.eltanex", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    }
}
