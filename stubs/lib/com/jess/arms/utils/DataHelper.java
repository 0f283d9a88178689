// Small replacement of MVPArms' DataHelper (not served), written from this project's callers.
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores objects on disk: Java-serialised, Base64 text, in the SharedPreferences file "config".
 */
public final class DataHelper {
    public static final String SP_NAME = "config";

    private DataHelper() {
    }

    /**
     * Saves a Serializable object under the key; null removes the key.
     *
     * @return whether the object was stored (false when it cannot be serialised)
     */
    public static boolean saveDeviceData(Context context, String key, @Nullable Object device) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (device == null) {
            sp.edit().remove(key).commit();
            return true;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(device);
            out.close();
            String text = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            sp.edit().putString(key, text).commit();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The object saved under the key, or null when there is none or it cannot be read back.
     */
    @Nullable
    public static Object getDeviceData(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String text = sp.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
