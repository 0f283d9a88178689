/*
 * Static helpers the Robolectric tests share to drive the app. launch starts the manifest's
 * launcher activity, follow and open build each activity the app asks to start, waitFor and
 * awaitStarted poll while idling the main looper, and pick works an option dialog. Started Intents
 * are read from the application's shadow, where Robolectric records them instead of launching.
 * Each read removes one Intent, so a helper that reads them consumes what a later assertion would
 * otherwise see.
 */
package com.eltanex.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * What the tests need of the running app: its start from the launcher, the screen a route path
 * leads to, waiting for the answers of the backend, and a user's choice in an option picker.
 */
public final class AppHost {
    private AppHost() {
    }

    /** The class ARouter starts for a path, or null when it has no route. */
    public static Class<?> destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            // completion throws NoRouteFoundException for an unknown path, which is turned into
            // null below.
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException e) {
            return null;
        }
        return postcard.getDestination();
    }

    /** Whether an Intent was built by ARouter for this path. */
    public static boolean isRoute(Intent intent, String path) {
        // A null Intent, or one without a component, gives false before the route is looked up.
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(destination(path).getName());
    }

    /** Idles the main looper until the condition holds (the backend answers on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 501 checks 10 ms apart, about 5 s, idling the looper before each so posted
        // callbacks run. The check comes before the timeout test, so a condition that holds on the
        // last round still passes.
        for (int i = 0; ; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (i == 500) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(10);
        }
    }

    /** Waits for the next activity the app starts. */
    public static Intent awaitStarted() throws InterruptedException {
        // A one-slot array lets the lambda hand the Intent out. Each check consumes the Intent it
        // reads.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The launcher activity the manifest names, started by its launcher Intent. */
    public static Activity launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // Fails the test if the manifest's launcher is not SplashActivity.
        assertEquals("com.eltanex.mvp.ui.activity.SplashActivity", launcher.getComponent().getClassName());
        return open(launcher);
    }

    /** Follows the activities the app starts, one after the other, to the one that stays. */
    public static Activity follow(Activity activity) throws Exception {
        // Each opened activity may start another during setup. The loop stops when none is
        // pending; if none was pending at all, the given activity is returned.
        for (Intent next; (next = nextStarted()) != null; ) {
            activity = open(next);
        }
        // A final idle runs whatever the last screen posted.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The next activity Intent the app started (from any context), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity an Intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The class is loaded by the name in the Intent's component, so the Intent must name one.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps an option field, turns the picker's wheel to the index and taps 确定. */
    public static void pick(EditText field, int index) {
        // Clicking the field opens the picker. Idling lets the dialog show before it is taken as
        // the latest dialog.
        field.performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        // The first NumberPicker found under the dialog's decor view gets the index as its value.
        // The confirm button is then found by its text.
        find(root, NumberPicker.class, null).setValue(index);
        find(root, TextView.class, "确定").performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for the first view of the type whose text equals text, when text is
     * given. The text is read through a TextView cast, so a non-null text needs a TextView type or
     * a subclass.
     */
    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
