/*
 * Runs the dynamic password screen against the backend rule for a logged-in user who holds one
 * key. Every Rx computation scheduler is replaced by one TestScheduler, so the six-digit ticker
 * only moves when tick() advances it. Each check then waits with await until the UI catches up,
 * and the shown password is matched against the ones a StandInLock computes for every minute since
 * the test began. The first test also covers the QR code and re-picking a key through
 * SelectKeysActivity's result. The second test feeds changed keys, and a cached user without
 * userPlatform, to check each failure toast and the dashed ticker.
 */
package com.eltanex.key.mvp.ui.activity;

import static com.eltanex.key.KeyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.BackendRule;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.key.KeyTestSupport;
import com.eltanex.key.R;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.sdk.utils.ui.QrCodeGenerator;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.key.service.KeyBeanService;
import com.eltanex.service.login.entity.UserBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class DynamicPasswordActivityTest {
    @Rule
    public final BackendRule server = new BackendRule();
    private JsonObject user;
    private JsonObject key;
    private Fragment tab;
    /** The password tickers' clock (their first tick comes 1 s after a start). */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // Any computation scheduler Rx asks for becomes the shared clock, so interval timers never
        // fire on real time and each test decides exactly when a tick happens.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        user = KeyTestSupport.login(server.backend, "13800000003");
        key = KeyEndpoints.addKey(server.backend, user, "科技园路1号", 1);
        // The key tab is shown during setup, so its own ticker is already subscribed on the frozen
        // clock before any test step runs.
        tab = KeyTestSupport.showKeyTab();
    }

    @After
    public void tearDown() {
        // Clearing the handler restores Rx's default computation scheduler; without it, later test
        // classes would inherit a clock that nobody advances.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /** The ticker's next tick: one second on. */
    private void tick() {
        // One second is enough because the ticker's first emission comes one second after it
        // starts; a smaller step would leave the text unchanged.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen as the key tab's dynamic password button opens it. */
    private Activity openScreen() {
        // The unit and room suffix only appears once the tab has loaded the key, so waiting for it
        // keeps the button from being clicked before there is data.
        await(() -> ((TextView) tab.getView().findViewById(R.id.tv_address)).getText().toString().equals("科技园路1号1单元101"));
        tab.getView().findViewById(R.id.btn_dynamic_password).performClick();
        // The tab starts the screen through the application context, so its intent is read from
        // the application's shadow and replayed into a freshly built activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(DynamicPasswordActivity.class, intent).setup().get();
    }

    /** The keypad passwords the key's lock accepts for the user in the minutes since fromMinute: the one shown must be among them. */
    private List<String> lockPasswords(JsonObject key, long fromMinute) throws Exception {
        List<String> passwords = new ArrayList<>();
        try (StandInLock lock = new StandInLock(RuntimeEnvironment.getApplication(), key.get("sn").getAsString(), key.get("key").getAsString())) {
            // The loop runs from fromMinute through the current wall-clock minute inclusive, so a
            // run that crosses a minute boundary still finds its password; for example, starting
            // at minute 100 and ending at 101 yields two candidates.
            for (long minute = fromMinute; minute <= System.currentTimeMillis() / 60_000; minute++) {
                // The lock takes time in seconds, so the minute index is multiplied back by 60.
                passwords.add(lock.password(user.get("userPlatform").getAsString(), minute * 60));
            }
        }
        return passwords;
    }

    /** Job: the ticker on the tab and on the screen (the password the lock accepts now), the QR code of it, and picking another key restarts it. */
    @Test
    public void dynamicPasswordTicksWithItsQrCodeAndFollowsThePickedKey() throws Exception {
        // The start minute is captured before anything renders, which makes it the earliest minute
        // any shown password can belong to.
        long start = System.currentTimeMillis() / 60_000;
        TextView tabTicker = tab.getView().findViewById(R.id.ticker);
        await(() -> ((TextView) tab.getView().findViewById(R.id.tv_address)).getText().toString().equals("科技园路1号1单元101"));
        // Without this advance, the tab's ticker never leaves its initial text and the six-digit
        // await would time out.
        tick();
        await(() -> tabTicker.getText().toString().matches("\\d{6}"));
        assertTrue(lockPasswords(key, start).contains(tabTicker.getText().toString()));
        Activity screen = openScreen();
        assertEquals("科技园路1号1单元101", text(screen, R.id.tv_key_address));
        tick();
        await(() -> text(screen, R.id.ticker).matches("\\d{6}"));
        assertTrue(lockPasswords(key, start).contains(text(screen, R.id.ticker)));
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // The bitmap must equal one generated from the shown digits at 256 by 256, so the screen's
        // QR size has to stay at that value for sameAs to hold.
        assertTrue(qr.sameAs(QrCodeGenerator.createQrCode(text(screen, R.id.ticker), 256, 256)));

        screen.findViewById(R.id.tv_key_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectKeysActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Purpose 4 is the one that makes SelectKeysActivity return its pick as a result instead
        // of opening another screen.
        assertEquals(4, pick.intent.getIntExtra("key_seletc_purpose", 0));
        JsonObject other = KeyEndpoints.addKey(server.backend, user, "科技园路2号", 1);
        KeyBeanService keys = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
        // The screen reads the current key back from KeyBeanService after the result, so the new
        // key has to be stored there before the result is delivered.
        keys.setKeyBean(new Gson().fromJson(other, KeyBean.class));
        ((TextView) screen.findViewById(R.id.ticker)).setText("------");
        // The result carries no data, and the address change proves the screen took the new key
        // from the service rather than from the intent.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals("科技园路2号1单元101", text(screen, R.id.tv_key_address));
        tick();
        await(() -> text(screen, R.id.ticker).matches("\\d{6}"));
        // The candidates come from the second key's serial and secret, so a ticker still running
        // for the first key would fail this check.
        assertTrue(lockPasswords(other, start).contains(text(screen, R.id.ticker)));
    }

    /** Rules: each reason no password can be made, as the screen tells it; the ticker falls back to dashes. */
    @Test
    public void passwordFailuresShowTheirReasons() {
        Activity screen = openScreen();
        KeyBeanService keys = (KeyBeanService) ARouter.getInstance().build("/key/service/KeyBeanServiceImpl").navigation();
        // Each pair is a change spec handed to KeyTestSupport.changedKey, followed by the exact
        // toast the screen must show for that failure.
        String[][] cases = {
                {"isBindingPhone=1", "动态密码生成失败:没有绑定账号"},
                {"key=", "动态密码生成失败:密钥不存在"},
                {"rentalHouseFlag=0,rank=2", "动态密码生成失败:没有获得有效期接口验证"},
                {"rentalHouseFlag=0,rank=2,expired", "动态密码生成失败:不在有效期内"},
                {"type1=1", "动态密码生成失败:动态密码没有配置或动态密码未拥有"},
                {"platform", "动态密码生成失败:UserPlatform不存在"},
        };
        for (String[] c : cases) {
            // The platform case changes the cached user instead of the key, and it comes last so
            // that no earlier case sees a user without userPlatform.
            if (c[0].equals("platform")) {
                JsonObject noPlatform = user.deepCopy();
                noPlatform.remove("userPlatform");
                CacheHelper.putByType(UserBean.class, new Gson().fromJson(noPlatform, UserBean.class));
            }
            keys.setKeyBean(KeyTestSupport.changedKey(key, c[0]));
            // Resetting toasts keeps the await from matching the previous case's message.
            ShadowToast.reset();
            ((TextView) screen.findViewById(R.id.ticker)).setText("");
            screen.findViewById(R.id.tv_key_address).performClick();
            // The pick is replayed through the result path so the screen reloads the key from the
            // service and tries to make a password again.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            tick();
            await(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            // The ticker was blanked before the pick, so seeing dashes proves that this round's
            // failure set them.
            await(() -> text(screen, R.id.ticker).equals("------"));
        }
    }
}
