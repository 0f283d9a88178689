/*
 * Robolectric launch tests run against the backend that BackendRule provides. Each starts the
 * manifest's launcher activity through AppHost and follows the activities the app opens in turn.
 * The cases cover a fresh start that lands on login, a stored user that lands on home with its two
 * tabs, and a login typed into the form that reaches home and shows the user's key address fetched
 * from the backend. The first case also renders the final screen into a PNG.
 */
package com.eltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.home.mvp.ui.activity.HomeActivity;
import com.eltanex.host.AppHost;
import com.eltanex.key.mvp.ui.fragment.KeyFragment;
import com.eltanex.login.R;
import com.eltanex.login.mvp.ui.activity.LoginActivity;
import com.eltanex.mine.mvp.ui.fragment.MineFragment;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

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
    /**
     * As a JUnit rule it wraps every test method. server.backend gives the tests the backend's
     * store and endpoints.
     */
    @Rule
    public final BackendRule server = new BackendRule();

    @Test
    public void freshStartShowsLogin() throws Exception {
        // follow drains every activity started since launch, so the result is the last one opened.
        Activity screen = AppHost.follow(AppHost.launch());
        System.out.println("StartApp: showing " + screen.getClass().getName());
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(Fresco.hasBeenInitialized()); // the fourth application hook (onPostCreate) ran
        saveScreen(screen, new File("target/screenshots/start.png"));
    }

    @Test
    public void storedUserGoesHomeWithBothTabs() throws Exception {
        ((UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation())
                .setUserBean(new UserBean());
        Activity splash = AppHost.launch();
        Activity home = AppHost.follow(splash);
        // The splash finishes itself once it has handed over to home.
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class, home.getClass());
        // The tab fragments are expected in this order: keys at index 0, mine at index 1.
        List<Fragment> tabs = ((HomeActivity) home).getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof KeyFragment);
        assertTrue(tabs.get(1) instanceof MineFragment);
    }

    @Test
    public void loginFromAFreshStartShowsTheUsersKeys() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("phone", "13800000009");
        user.addProperty("password", "abcd1234");
        user.addProperty("name", "张三");
        user.addProperty("userCode", "U9");
        user.addProperty("userPlatform", "0011223344556677");
        // The user goes into the backend store before launch, so the login request finds it. The
        // key text expected below is this address followed by the parts addKey puts on the key.
        server.backend.store.insert("user", user);
        KeyEndpoints.addKey(server.backend, user, "科技园路1号", 1);

        Activity login = AppHost.follow(AppHost.launch());
        ((TextView) login.findViewById(R.id.et_mobile)).setText("13800000009");
        ((TextView) login.findViewById(R.id.et_code_password)).setText("abcd1234");
        // The login answer arrives on another thread, so the next activity is awaited rather than
        // read at once.
        login.findViewById(R.id.btn_login).performClick();
        Activity home = AppHost.open(AppHost.awaitStarted());
        assertEquals(HomeActivity.class, home.getClass());
        TextView address = home.findViewById(com.eltanex.key.R.id.tv_address);
        // The key list is fetched after home opens, so the text is polled until it matches or
        // waitFor gives up.
        AppHost.waitFor(() -> "科技园路1号1单元101".equals(address.getText().toString()));
    }

    private static void saveScreen(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The configured screen is 720 by 1280
        // pixels, at xhdpi's 2 pixels per dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target/screenshots on the first run. Its result is ignored because the
        // directory may already exist.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless and ignores the quality value. The assert fails the test if encoding
            // fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("StartApp: screen saved to " + out.getPath());
    }
}
