package com.eltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.eltanex.backend.Backend;
import com.eltanex.host.AppHost;
import com.eltanex.login.mvp.ui.activity.LoginActivity;
import com.eltanex.mvp.ui.activity.SplashActivity;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.login.entity.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): the backend starts, Robolectric creates the application from the
 * manifest, the launcher activity starts and the app's own navigation is followed to the screen it
 * shows, which is printed and saved as target/screenshots/start.png. Run it with
 * {@code mvn -B -o test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void freshStartShowsLogin() throws Exception {
        Activity screen = follow(launch());
        System.out.println("StartApp: showing " + screen.getClass().getName());
        assertEquals(LoginActivity.class, screen.getClass());
        saveScreen(screen, new File("target/screenshots/start.png"));
    }

    @Test
    public void storedUserGoesHome() throws Exception {
        AppHost.standInFor("/home/HomeActivity");
        CacheHelper.putByType(UserBean.class, new UserBean());
        SplashActivity splash = launch();
        assertTrue(AppHost.isRoute(shadowOf(splash).getNextStartedActivity(), "/home/HomeActivity"));
        assertTrue(splash.isFinishing());
    }

    /** The launcher activity the manifest names, started by its launcher Intent. */
    private static SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Follows the activities the app starts, one after the other, to the one that stays. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity activity) throws Exception {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void saveScreen(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("StartApp: screen saved to " + out.getPath());
    }
}
