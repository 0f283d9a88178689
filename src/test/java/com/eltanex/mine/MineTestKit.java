/*
 * Helpers shared by the mine tests. signIn and bindDevice write a user and its devices into the
 * backend store and put the user into the app's session; lockOf makes the Bluetooth side ready
 * with a StandInLock for a device row. open, startNext and launchNext follow an ARouter navigation
 * to the activity it started. await idles the main looper until answers from other threads arrive.
 * The dialog helpers find views by text or id through a depth-first walk of the latest dialog, and
 * pick drives the NumberPicker wheels of a picker dialog.
 */
package com.eltanex.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.backend.Store;
import com.eltanex.host.lock.Phone;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the mine tests share: a signed-in user on the stand-in server, the stand-in lock of a device, waiting, dialogs, pickers. */
final class MineTestKit {

    private MineTestKit() {
    }

    /** A user with a password and a bound identity, signed in as the login screen would leave it. */
    static JsonObject signIn(Backend backend, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", "123456");
        // The derived fields follow the phone: for 13800000012, userCode is "U13800000012" and
        // authorization is "token-13800000012". Tests assert these values.
        user.addProperty("userCode", "U" + phone);
        user.addProperty("authorization", "token-" + phone);
        user.addProperty("userPlatform", "P" + phone);
        user.addProperty("ownerType", "1");
        user.addProperty("idType", "10");
        user.addProperty("nationality", "156");
        user.addProperty("name", "张三");
        user.addProperty("idNumber", "110101199003070011");
        backend.store.insert("user", user);
        // Gson reads this lenient form with single quotes and bare names. Only phone, userCode and
        // authorization reach the app's session.
        userService().setUserBean(new Gson().fromJson(
                "{phone:'" + phone + "',userCode:'U" + phone + "',authorization:'token-" + phone + "'}", UserBean.class));
        return user;
    }

    static UserBeanService userService() {
        RuntimeEnvironment.getApplication();
        return (UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation();
    }

    /** The user the app keeps, or null once the session is cleared. */
    static UserBean storedUser() {
        // Any exception from the service counts as no stored user.
        try {
            return userService().getUserBean();
        } catch (Exception e) {
            return null;
        }
    }

    /** Binds an unbound lock of the server to the user, as the add-device call does. */
    static JsonObject bindDevice(Backend backend, JsonObject user, String sn, int rentalHouseFlag) {
        JsonObject device = new JsonObject();
        device.addProperty("sn", sn);
        // Every bound device gets the same key; lockOf hands that key to the lock, so the app and
        // the lock agree.
        device.addProperty("key", "00112233445566778899AABBCCDDEEFF");
        device.addProperty("province", "广东省");
        device.addProperty("city", "深圳市");
        device.addProperty("district", "南山区");
        // The address ends in the sn's last two characters: "A1B2C3D4E5F6" gives "科技路F6号".
        device.addProperty("companyAddress", "科技路" + sn.substring(sn.length() - 2) + "号");
        device.addProperty("rentalHouseFlag", rentalHouseFlag);
        device.add("userCode", user.get("userCode"));
        // insert gives the passed object its id, which the key row links to as deviceId.
        backend.store.insert("device", device);
        JsonObject key = device.deepCopy();
        // The copy still carries the device's id; it is removed so the key row gets an id of its
        // own.
        key.remove("id");
        key.add("deviceId", device.get("id"));
        key.addProperty("rank", 1);
        backend.store.insert("key", key);
        key.addProperty("relationshipId", key.get("id").getAsString());
        return device;
    }

    /** Idles the main looper until the condition holds (Retrofit answers on its io thread). */
    static void await(BooleanSupplier condition) {
        // At most 500 rounds with 10 ms sleeps gives other threads about five seconds to answer.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs anything posted after the final check, before the assertion decides.
        ShadowLooper.idleMainLooper();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Opens a screen as the app does: through the Router, then the activity ARouter started. */
    static <T extends Activity> T open(String title, String path, Class<T> type) {
        com.eltanex.sdk.utils.router.Router.builder().title(title).navigate(path).navigation();
        // ARouter starts activities from the application, so the started intent is taken from the
        // application's queue.
        return startNext(type);
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity the app started last (ARouter starts it from the application). */
    static <T extends Activity> T startNext(Class<T> type) {
        return launchNext(type).get();
    }

    /** As startNext, with the controller that drives its lifecycle. */
    static <T extends Activity> ActivityController<T> launchNext(Class<T> type) {
        // Takes the intent off the queue, so each started activity can be claimed only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " started: " + intent,
                intent != null && type.getName().equals(intent.getComponent().getClassName()));
        // setup takes the activity through create, start and resume with the routed intent, extras
        // included.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the latest dialog holds a view with this id. */
    static boolean dialogHas(int id) {
        return dialog() != null && dialog().findViewById(id) != null;
    }

    /** Clicks the view with this text in the latest dialog. */
    static void clickInDialog(String text) {
        // Takes the first TextView with this exact text in depth-first order, which also covers
        // buttons.
        View view = find(dialog().getWindow().getDecorView(), v -> v instanceof TextView
                && text.contentEquals(((TextView) v).getText()));
        assertTrue("no '" + text + "' in the dialog", view != null);
        view.performClick();
        // Idling lets the work the click posted run before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    /** Sets the wheels of the open picker dialog to these positions and confirms. */
    static void pick(int... positions) {
        List<View> wheels = new ArrayList<>();
        // The wheels come in tree order, which the positions follow.
        collect(dialog().getWindow().getDecorView(), v -> v instanceof NumberPicker, wheels);
        for (int i = 0; i < positions.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.get(i);
            // setValue does not call the change listener, so the linked wheels would keep their
            // old lists without the call below.
            wheel.setValue(positions[i]);
            // The linked wheels refill on a change, as a user's scroll makes them do.
            if (i + 1 < positions.length) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, positions[i]);
            }
        }
        clickInDialog("确定");
    }

    /**
     * The phone ready for Bluetooth and the lock of a device row (its sn and key, as the server
     * knows them) in reach. Call it before opening the screen, which then is the one in front.
     */
    static StandInLock lockOf(JsonObject device) {
        // Phone.ready has to come before the lock is built, and both before the screen opens.
        Phone.ready();
        return new StandInLock(RuntimeEnvironment.getApplication(), Store.text(device, "sn"), Store.text(device, "key"));
    }

    interface Match {
        boolean test(View v);
    }

    /**
     * Returns the first match in depth-first order, or null when nothing matches.
     */
    static View find(View root, Match match) {
        List<View> out = new ArrayList<>();
        collect(root, match, out);
        return out.isEmpty() ? null : out.get(0);
    }

    /**
     * The node is tested before its children, so a matching parent comes before any matching
     * child.
     */
    private static void collect(View v, Match match, List<View> out) {
        if (match.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), match, out);
            }
        }
    }
}
