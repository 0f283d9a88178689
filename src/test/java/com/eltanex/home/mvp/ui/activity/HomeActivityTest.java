/*
 * Robolectric tests of the home screen opened the way login opens it. setUp stores a user with a
 * token in the backend and makes it the app's current user, and launchHome builds HomeActivity
 * from the Intent that ARouter makes for its route. The cases cover the two tabs and switching by
 * tab only, the version offer and download, the 72-hour authorization refresh, the set-password
 * prompt, and leaving with two back presses. tearDown resets the RxJava plugins so the scheduler
 * swap made in setUp does not leak into other test classes.
 */
package com.eltanex.home.mvp.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.HomeEndpoints;
import com.eltanex.backend.Store;
import com.eltanex.home.R;
import com.eltanex.sdk.utils.prefs.PrefsHelper;
import com.eltanex.sdk.utils.router.Router;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Home as login opens it, with a logged-in user on the stand-in server. Requests run on the
 * calling thread (io scheduler = trampoline), so a start has asked the server everything once the
 * main looper is idle.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * 72 hours in milliseconds, 259,200,000. The next refresh is expected to fall due this far
     * after a start.
     */
    private static final long HOURS_72 = 72 * 60 * 60 * 1000L;

    @Rule
    public final BackendRule server = new BackendRule();
    private Application app;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Set before any activity starts, so every io request made during a start runs inline on
        // the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        user = new JsonObject();
        user.addProperty("phone", "13800000001");
        user.addProperty("userCode", "U1");
        user.addProperty("authorization", "token-0");
        // The test later reads the backend's new token through this same object, so the store
        // keeps it and updates it in place.
        server.backend.store.insert("user", user);
        // GSON maps the JSON into a UserBean, which the routed service holds as the logged-in
        // session.
        userService().setUserBean(Backend.GSON.fromJson(user, UserBean.class));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void tabsKeysAndMineSwitchByTabOnly() {
        HomeActivity home = launchHome(false);
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The tab layout's first child holds the tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab)).getChildAt(0);
        // instantiateItem creates each page's fragment, and its class is compared with the class
        // ARouter maps the route to.
        assertEquals(destination("/key/KeyFragment"), pager.getAdapter().instantiateItem(pager, 0).getClass().getName());
        assertEquals(destination("/mine/MineFragment"), pager.getAdapter().instantiateItem(pager, 1).getClass().getName());
        assertTab(tabs.getChildAt(0), "钥匙", R.drawable.home_tab_keys_checked);
        assertTab(tabs.getChildAt(1), "我的", R.drawable.home_tab_my_unchecked);

        // A drag from x 400 to x 0 at y 100, all at one timestamp. The pager staying on page 0
        // shows that swiping does not change pages.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? 400 : 0, 100, 0));
        }
        assertEquals(0, pager.getCurrentItem());

        // Idling lets the tab's selection work run before the icons and colour are read.
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertTab(tabs.getChildAt(0), "钥匙", R.drawable.home_tab_keys_unchecked);
        assertTab(tabs.getChildAt(1), "我的", R.drawable.home_tab_my_checked);
        assertEquals(home.getResources().getColor(R.color.public_colorPrimary),
                ((TextView) tabs.getChildAt(1).findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void versionCheckOffersOnlyANewerVersionAndDownloadsIt() throws Exception {
        // The download needs write permission and mounted external storage, both set on the
        // shadows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // An offer of version code 1 shows no dialog, while the offer of code 2 below does.
        HomeEndpoints.offerVersion(server.backend, 1, "1.0.0", "当前版本", false, new byte[] {1});
        launchHome(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A 3000-byte package filled with 7s, compared byte for byte with the saved file.
        byte[] apk = new byte[3000];
        Arrays.fill(apk, (byte) 7);
        HomeEndpoints.offerVersion(server.backend, 2, "1.1.0", "修复已知问题", false, apk);
        launchHome(false);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.1.0", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
        assertEquals("暂不更新", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download finishes off the main thread, so this polls up to 250 times, 20 ms apart
        // (about 5 s), for the install Intent.
        Intent install = null;
        for (int i = 0; i < 250 && install == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            install = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // find walks external storage for a file whose name is the version text.
        assertArrayEquals(apk, Files.readAllBytes(find(Environment.getExternalStorageDirectory(), "1.1.0").toPath()));

        // A forced update hides the negative button instead of offering it.
        HomeEndpoints.offerVersion(server.backend, 3, "1.2.0", "必须更新", true, apk);
        launchHome(false);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.2.0", shadowOf(forced).getTitle().toString());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void authorizationRefreshedOnStartAtMostEvery72Hours() throws Exception {
        // Taken before the launch so that the lower bound on the due time holds.
        long before = System.currentTimeMillis();
        launchHome(false);
        String refreshed = userService().getUserBean().getAuthorization();
        assertNotEquals("token-0", refreshed);
        assertEquals(Store.text(user, "authorization"), refreshed);
        // last_time holds when the next refresh is due, not when the last one ran: at least 72
        // hours after before and at most 72 hours after now.
        long due = PrefsHelper.getLong(app, "last_time", 0);
        assertTrue(due >= before + HOURS_72 && due <= System.currentTimeMillis() + HOURS_72);

        // A second start inside the window leaves the backend's token unchanged.
        launchHome(false);
        assertEquals(refreshed, Store.text(user, "authorization"));

        // Moving the due time into the past makes the next start refresh again.
        PrefsHelper.saveLong(app, "last_time", System.currentTimeMillis() - 1);
        launchHome(false);
        assertNotEquals(refreshed, userService().getUserBean().getAuthorization());
        assertEquals(Store.text(user, "authorization"), userService().getUserBean().getAuthorization());
    }

    @Test
    public void setPasswordPromptAfterLoginWithoutPasswordOpensVerifyWithStatus5() {
        // Without the flag no dialog appears; with it, the set-password prompt appears.
        launchHome(false);
        assertNull(ShadowDialog.getLatestDialog());

        launchHome(true);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // btn_next comes from the res module's R, not from home's.
        prompt.findViewById(com.eltanex.res.R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        Intent verify = shadowOf(app).getNextStartedActivity();
        assertEquals(destination("/register/PhoneCodeVerifyActivity"), verify.getComponent().getClassName());
        // The default of 0 is used here so that a missing extra cannot pass for 5.
        assertEquals(5, verify.getIntExtra("status", 0));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = launchHome(false);
        // One down event is reused for all three presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals("再按一次，暂别示例应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        int hints = ShadowToast.shownToastCount();

        // Setting the last press 2001 ms back, just outside the two-second window, makes this
        // press count as a first press again and show the hint.
        home.lastBackPressTime = System.currentTimeMillis() - 2001;
        home.dispatchKeyEvent(back);
        assertEquals(hints + 1, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        // Coming straight after, within two seconds, this press finishes home.
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    /** Opens home as login does: the Intent ARouter builds for the route. */
    private HomeActivity launchHome(boolean withoutPassword) {
        // navigation(app) only records the Intent on the application's shadow. The next line takes
        // it back and builds the activity from it.
        Router.builder().navigate("/home/HomeActivity")
                .withBoolean("is_need_show_set_password_dialog", withoutPassword)
                .navigation(app);
        // setup drives the activity through create, start, post-create, resume and visible.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // With io on trampoline, idling once lets every startup request finish.
        ShadowLooper.idleMainLooper();
        return home;
    }

    private static UserBeanService userService() {
        return (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
    }

    /**
     * Unlike AppHost.destination, this throws for a path with no route instead of returning null.
     */
    private static String destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    private static void assertTab(View tab, String title, int icon) {
        assertEquals(title, ((TextView) tab.findViewById(R.id.title)).getText().toString());
        ImageView iconView = tab.findViewById(R.id.icon);
        // getCreatedFromResId tells which drawable resource the icon came from. A positive
        // intrinsic width shows that it really loaded.
        assertEquals(icon, shadowOf(iconView.getDrawable()).getCreatedFromResId());
        assertTrue(iconView.getDrawable().getIntrinsicWidth() > 0);
    }

    /**
     * Depth-first search that returns the first file with the name, or null. listFiles gives null
     * for a directory it cannot list, which is treated as empty.
     */
    private static File find(File dir, String name) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            File found = f.isDirectory() ? find(f, name) : name.equals(f.getName()) ? f : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
