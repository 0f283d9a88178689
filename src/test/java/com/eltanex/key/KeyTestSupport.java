package com.eltanex.key;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltanex.backend.Backend;
import com.eltanex.sdk.utils.cache.CacheHelper;
import com.eltanex.service.login.entity.UserBean;
import com.eltanex.service.login.service.UserBeanService;
import com.eltanex.service.tools.callback.BluetoothLowPowerCallback;
import com.eltanex.service.tools.service.BluetoothLowPowerAgencyService;
import com.eltanex.service.tools.service.BluetoothService;
import com.eltanex.service.tools.service.PasswordService;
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

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * What the key tests share: a logged-in user of stubs/backend, the services the key screens look
 * up by route, a host for the key tab, and a bounded wait for Retrofit's io thread.
 * <p>
 * The Bluetooth services are replaced by scripted test doubles (the key side's branches are under
 * test, not the lock). The login user service and the tools password service are the real ones
 * once those packages are in the build; until then equivalent stand-ins are registered.
 */
public final class KeyTestSupport {

    private KeyTestSupport() {
    }

    /** A user row of the backend, logged in: the app holds it as its UserBean. */
    public static JsonObject login(Backend backend, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("name", "张三");
        backend.store.insert("user", user);
        user.addProperty("userCode", "U" + user.get("id").getAsString());
        user.addProperty("authorization", "token-" + phone);
        user.addProperty("userPlatform", "0011223344556677");
        routes();
        use(user);
        return user;
    }

    /** Makes the user the one the app acts for. */
    public static void use(JsonObject user) {
        CacheHelper.putByType(UserBean.class, new Gson().fromJson(user, UserBean.class));
    }

    /** Registers the route stand-ins; called by {@link #login}. */
    static void routes() {
        provideIfAbsent("/login/service/UserBeanServiceImpl", CachedUserBeanService.class);
        provideIfAbsent("/tools/service/PasswordServiceImp", FixedPasswordService.class);
        provide("/tools/service/BluetoothService", ScriptedBluetoothService.class);
        provide("/tools/service/BluetoothLowPowerAgencyServiceImp", ScriptedAgencyService.class);
        ScriptedBluetoothService.calls.clear();
        ScriptedBluetoothService.answer = PublishSubject.create();
        ScriptedAgencyService.connected = null;
    }

    /** Registers the route unless a package in the build already has it. */
    public static void provideIfAbsent(String path, Class<?> type) {
        try {
            LogisticsCenter.completion(ARouter.getInstance().build(path));
        } catch (NoRouteFoundException e) {
            provide(path, type);
        }
    }

    private static void provide(String path, Class<?> type) {
        String group = path.substring(1, path.indexOf('/', 1));
        RouteType routeType = IProvider.class.isAssignableFrom(type) ? RouteType.PROVIDER : RouteType.ACTIVITY;
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(routeType, type, path, group, null, -1, Integer.MIN_VALUE)));
    }

    /** The key tab (as /home/HomeActivity hosts it) in a plain activity. */
    public static Fragment showKeyTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = (Fragment) ARouter.getInstance().build("/key/KeyFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The Intent ARouter starts for the postcard (its destination with its extras). */
    public static Intent intentOf(Postcard postcard) {
        LogisticsCenter.completion(postcard);
        return new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination()).putExtras(postcard.getExtras());
    }

    /** The row view at the position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, and what it posts to the main thread. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A pull on the list: what SwipeRefreshLayout does when the user drags it down. */
    public static void pull(SwipeRefreshLayout swipe) {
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
        await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.btn_network) != null);
        Dialog chooser = dialog();
        String tip = ((TextView) chooser.findViewById(R.id.tv_tip)).getText().toString();
        tap(chooser.findViewById(button));
        return tip;
    }

    /** The texts of the count-down dialogs shown so far (step 3 of the pairing flow: "请按指纹", …). */
    public static List<String> countDowns() {
        List<String> texts = new ArrayList<>();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            View ring = shown.findViewById(R.id.countdownProgressView);
            if (ring != null) {
                try {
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
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The login module's service (CacheHelper by type), for builds without the login package. */
    public static class CachedUserBeanService implements UserBeanService {
        @Override
        public void init(Context context) {
        }

        @Override
        public void setUserBean(UserBean userBean) {
            CacheHelper.putByType(UserBean.class, userBean);
        }

        @Override
        public UserBean getUserBean() throws Exception {
            return CacheHelper.getByType(UserBean.class);
        }

        @Override
        public void clear() {
            CacheHelper.removeByType(UserBean.class);
        }
    }

    /** Six digits from the key, the user platform and the window, for builds without the tools package. */
    public static class FixedPasswordService implements PasswordService {
        @Override
        public void init(Context context) {
        }

        @Override
        public String generatePassword(String data, String keyId, int flag) {
            long window = System.currentTimeMillis() / 1000 / flag;
            return String.format("%06d", Math.abs((data + keyId + window).hashCode()) % 1000000);
        }
    }

    /** The lock's answer to the open command is whatever the test emits on {@link #answer}. */
    public static class ScriptedBluetoothService implements BluetoothService {
        public static final List<String> calls = new ArrayList<>();
        public static PublishSubject<String> answer = PublishSubject.create();

        @Override
        public void init(Context context) {
        }

        @Override
        public Observable<String> sendCommand(String bytecode, String macAddress, String serviceUUID) {
            calls.add(bytecode + "," + macAddress + "," + serviceUUID);
            return answer.take(1);
        }

        @Override
        public Observable<byte[]> readBytes(String macAddress, String characteristicUUID) {
            throw new UnsupportedOperationException();
        }
    }

    /** Connects at once; {@link #connected} holds the (mac, key) it was asked for. */
    public static class ScriptedAgencyService implements BluetoothLowPowerAgencyService {
        public static String connected;

        @Override
        public void init(Context context) {
        }

        @Override
        public void connect(String macAddress, String serviceUUID, BluetoothLowPowerCallback callback) {
            connected = macAddress + "," + serviceUUID;
            callback.onSuccess();
        }

        @Override
        public void disconnect() {
        }
    }
}
