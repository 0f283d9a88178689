package com.eltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.host.AppHost;
import com.eltanex.login.mvp.ui.activity.LoginActivity;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        Activity screen = AppHost.follow(AppHost.launch());
        System.out.println("StartApp: showing " + screen.getClass().getName());
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(Fresco.hasBeenInitialized()); // the fourth application hook (onPostCreate) ran
        saveScreen(screen, new File("target/screenshots/start.png"));
    }

    @Test
    public void storedUserGoesHome() throws Exception {
        AppHost.standInFor("/home/HomeActivity");
        ((UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation())
                .setUserBean(new UserBean());
        Activity splash = AppHost.launch();
        assertTrue(AppHost.isRoute(AppHost.nextStarted(), "/home/HomeActivity"));
        assertTrue(splash.isFinishing());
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
