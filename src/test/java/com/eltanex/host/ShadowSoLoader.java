/*
 * Replaces SoLoader.init with a method that does nothing, so that Fresco starts on a JVM host that
 * has no native library directory.
 */
package com.eltanex.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's SoLoader looks for the APK's Android native libraries, which a JVM host does not have
 * (Robolectric's ApplicationInfo has no nativeLibraryDir). Fresco's Java image pipeline runs
 * without them, so under the host SoLoader.init does nothing.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
    /**
     * The empty body means that no library directory is looked up and that nothing is thrown.
     */
    @Implementation
    protected static void init(Context context, int flags) {
    }
}
