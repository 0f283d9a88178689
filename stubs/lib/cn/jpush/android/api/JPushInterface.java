// Stands in for the JPush push SDK (cn.jpush.android.api), an outside push service that cannot run here; not served, written from this project's callers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * No push server is reached. {@link #init(Context)} gives the device a local registration id
 * (made once, kept in SharedPreferences) and announces it to the app's own receiver with the
 * broadcast the push service would send ({@link #ACTION_REGISTRATION_ID} with
 * {@link #EXTRA_REGISTRATION_ID}).
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";

    private JPushInterface() {
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        // Unlike JPush, which gets the id from its server, the id here is made locally and
        // broadcast on every init, to this package only.
        context.sendBroadcast(intent);
    }

    /** A stable local id (32 hex digits) for this installation. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
