/*
 * Under the test host, fills ARouter's route map from the compiled classes on the class path
 * instead of from dex files. The shadowed loadRouterMap() finds every resource root of the routes
 * package, in jars or in directories, and turns the matching class files into binary class names.
 * It then passes each name to LogisticsCenter's private register method, in the order the class
 * loader returned the roots.
 */
package com.eltanex.host;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;

/**
 * Does under Robolectric what ARouter's auto-register Gradle plugin does in an APK: fills
 * LogisticsCenter.loadRouterMap() with register("...ARouter$$Root$$module") calls, since there are
 * no dex files to scan. Enabled for all tests in robolectric.properties.
 */
@Implements(value = LogisticsCenter.class, isInAndroidSdk = false)
public class ShadowLogisticsCenter {
    /**
     * Slash form of the routes package: it serves both as the resource name to look up and as the
     * prefix that jar entries must match.
     */
    private static final String PKG = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static void loadRouterMap() throws Exception {
        // register is private in LogisticsCenter, so it is reached by reflection. Each call takes
        // one generated class name.
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String name : generatedClasses()) {
            register.invoke(null, name);
        }
    }

    /** Names of arouter-compiler's ARouter$$Root/Providers/Interceptors$$module classes on the class path. */
    private static List<String> generatedClasses() throws Exception {
        List<String> files = new ArrayList<>();
        // One URL per class-path root that contains the package, for example one module's classes
        // directory and each library jar.
        for (URL url : Collections.list(ShadowLogisticsCenter.class.getClassLoader().getResources(PKG))) {
            if ("jar".equals(url.getProtocol())) {
                // A jar lists all of its entries, from any package; the PKG prefix check below
                // drops the entries that are not in the routes package.
                for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    files.add(e.getName());
                }
            } else {
                // list() is null when the URL does not resolve to a readable directory, and such a
                // root then adds nothing. Only direct children are listed.
                String[] names = new File(url.toURI()).list();
                for (String n : names == null ? new String[0] : names) {
                    files.add(PKG + "/" + n);
                }
            }
        }
        List<String> out = new ArrayList<>();
        for (String f : files) {
            // Simple file name after the last slash, which is checked for the generated prefixes.
            String n = f.substring(f.lastIndexOf('/') + 1);
            if (f.startsWith(PKG + "/") && n.endsWith(".class")
                    && (n.startsWith("ARouter$$Root$$") || n.startsWith("ARouter$$Providers$$")
                    || n.startsWith("ARouter$$Interceptors$$"))) {
                // For example, "com/alibaba/android/arouter/routes/ARouter$$Root$$key.class"
                // becomes "com.alibaba.android.arouter.routes.ARouter$$Root$$key". replace keeps
                // the length, so cutting at f.length() removes exactly ".class".
                out.add(f.replace('/', '.').substring(0, f.length() - ".class".length()));
            }
        }
        return out;
    }
}
