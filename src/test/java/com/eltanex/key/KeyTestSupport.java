/*
 * Helpers that the key module's Robolectric tests share, all static. login/use make a backend user
 * the app's current user. lockOf, provide and changedKey set up the lock, route doubles and key
 * beans. showKeyTab, intentOf, row, tap, pull, snackbarText and pair drive the UI on the main
 * looper. Network answers arrive on another thread, so tests alternate between acting and await(),
 * which keeps idling the main looper until a condition holds or five seconds pass.
 */
package com.eltanex.key;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.backend.KeyEndpoints;
import com.eltanex.host.lock.Phone;
import com.eltanex.host.lock.StandInLock;
import com.eltanex.service.key.entity.DoorValidBean;
import com.eltanex.service.key.entity.KeyBean;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the key tests share: a logged-in user of stubs/backend, the stand-in lock of a key, a host
 * for the key tab, and a bounded wait for Retrofit's io thread and the lock.
 */
public final class KeyTestSupport {

    /**
     * Not instantiable: the class is only a holder for static helpers.
     */
    private KeyTestSupport() {
    }

    /** A user row of the backend, logged in: the app holds it as its UserBean. */
    public static JsonObject login(Backend backend, String phone) {
        // The row is stored first so that the store's id can be read. The fields added after the
        // insert are derived from that id, for example id 7 gives userCode "U7" and authorization
        // "token-13800000011".
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("name", "张三");
        backend.store.insert("user", user);
        user.addProperty("userCode", "U" + user.get("id").getAsString());
        user.addProperty("authorization", "token-" + phone);
        user.addProperty("userPlatform", "0011223344556677");
        use(user);
        return user;
    }

    /** Makes the user the one the app acts for (through the login module's service, as the login screen does). */
    public static void use(JsonObject user) {
        ((UserBeanService) ARouter.getInstance().build("/login/service/UserBeanServiceImpl").navigation())
                .setUserBean(new Gson().fromJson(user, UserBean.class));
    }

    /**
     * The phone ready for Bluetooth and the lock of a key row (its sn and key, as the backend knows
     * them) in reach. Call it before opening the screen, which then is the one in front.
     */
    public static StandInLock lockOf(JsonObject key) {
        // Bluetooth is made ready before the lock exists, so that the screen opened afterwards
        // finds both.
        Phone.ready();
        return new StandInLock(RuntimeEnvironment.getApplication(), key.get("sn").getAsString(), key.get("key").getAsString());
    }

    /** Registers a test double for the route (a new screen or presenter looks it up from then on). */
    public static void provide(String path, Class<?> type) {
        // The group is the first path segment, so "/key/KeyFragment" gives "key". The path must
        // start with "/" and contain a second "/", or substring throws.
        String group = path.substring(1, path.indexOf('/', 1));
        // Classes implementing IProvider are registered as services; every other class is
        // registered as an activity route.
        RouteType routeType = IProvider.class.isAssignableFrom(type) ? RouteType.PROVIDER : RouteType.ACTIVITY;
        // The added group covers only this path and places the double in ARouter's table.
        // Navigations from then on resolve to it.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(routeType, type, path, group, null, -1, Integer.MIN_VALUE)));
    }

    /**
     * The key as the key service would hold it after the changes, comma separated: "field=value"
     * sets a field, "typeN=status" an open type's status, "expired" a validity that has run out.
     */
    public static KeyBean changedKey(JsonObject key, String changes) {
        // Works on a copy, so the backend's row is never changed by the edits.
        JsonObject changed = key.deepCopy();
        for (String change : changes.split(",")) {
            // "type3=2" gives kv {"type3","2"} and sets open type 3 to status 2. A bare word gives
            // a one-element kv, and a field without a value is set to "".
            String[] kv = change.split("=");
            // The open type number is the part after "type", so "type3" gives 3.
            if (kv[0].startsWith("type")) {
                KeyEndpoints.setOpenType(changed, Integer.parseInt(kv[0].substring(4)), Integer.parseInt(kv[1]));
            } else if (!kv[0].equals("expired") && !kv[0].equals("platform")) {
                changed.addProperty(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        KeyBean bean = new Gson().fromJson(changed, KeyBean.class);
        // Only checked at the end of the string, so "expired" takes effect only when it is the
        // last change.
        if (changes.endsWith("expired")) {
            DoorValidBean valid = new DoorValidBean();
            valid.setIsShow(2);
            bean.setDoorValidBean(valid);
        }
        return bean;
    }

    /** The key tab (as /home/HomeActivity hosts it) in a plain activity. */
    public static Fragment showKeyTab() {
        // setup() drives the host through create, start and resume, so the fragment can be
        // attached at once.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment is built through the "/key/KeyFragment" route, so the tab that is shown is
        // the one ARouter resolves for that path.
        Fragment tab = (Fragment) ARouter.getInstance().build("/key/KeyFragment").navigation();
        // commitNow attaches the tab synchronously, so its view exists when the method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The Intent ARouter starts for the postcard (its destination with its extras). */
    public static Intent intentOf(Postcard postcard) {
        // completion resolves the postcard's path against the route table and fills in its
        // destination. It throws when no route matches the path.
        LogisticsCenter.completion(postcard);
        return new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras());
    }

    /** The row view at the position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        // The scroll is posted, so the looper is idled before the fixed 480x800 measure and layout
        // bind the row. The result is null and this call throws if the position still was not laid
        // out.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, and what it posts to the main thread. */
    public static void tap(View view) {
        // performClick runs the listener; the idle then runs whatever the listener posted to the
        // main looper.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A pull on the list: what SwipeRefreshLayout does when the user drags it down. */
    public static void pull(SwipeRefreshLayout swipe) {
        // setRefreshing(true) by itself never notifies the listener, so the private mListener is
        // read and called as a drag would call it. A failed lookup fails the test with an
        // AssertionError.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the Snackbar the activity shows, or null. */
    public static String snackbarText(Activity activity) {
        // Idles first so that a Snackbar posted by the last action is attached before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Step 1 of the pairing flow: waits for the network-or-Bluetooth chooser, taps the button
     * (R.id.btn_network, btn_bluetooth or btn_close) and returns the chooser's text.
     */
    public static String pair(int button) {
        // Waits for the dialog that has btn_network, which tells the chooser apart from other
        // dialogs that are showing.
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.btn_network) != null);
        Dialog chooser = dialog();
        // The tip is read before the tap, because the tap may dismiss the chooser or replace it.
        String tip = ((TextView) chooser.findViewById(R.id.tv_tip)).getText().toString();
        tap(chooser.findViewById(button));
        return tip;
    }

    /** The texts of the count-down dialogs shown so far (step 3 of the pairing flow: "请按指纹", …). */
    public static List<String> countDowns() {
        List<String> texts = new ArrayList<>();
        // getShownDialogs covers every dialog shown so far, dismissed ones included. Dialogs
        // without the progress ring are skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            View ring = shown.findViewById(R.id.countdownProgressView);
            if (ring != null) {
                try {
                    // mText is private, so it is read by reflection; a failed lookup fails the
                    // test.
                    Field text = ring.getClass().getDeclaredField("mText");
                    text.setAccessible(true);
                    texts.add((String) text.get(ring));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return texts;
    }

    /** Runs the main looper until the condition holds (the answers come on Retrofit's io thread). */
    public static void await(BooleanSupplier condition) {
        // Deadline of five seconds. Each round idles the main looper and then sleeps 10 ms, giving
        // the io thread time to deliver.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt keeps its flag and the wait goes on until the condition holds or
                // the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        // One last idle runs the callbacks posted in the same pass that made the condition true.
        ShadowLooper.idleMainLooper();
    }
}
