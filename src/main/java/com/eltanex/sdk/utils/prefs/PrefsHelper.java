package com.eltanex.sdk.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltanex.sdk.app.ApplicationHolder;

public class PrefsHelper {

    /**
     * Computed once when the class loads, so ApplicationHolder must already hold the application
     * before first use.
     */
    private static String prefsName = ApplicationHolder.getApplication().getPackageName() + ".constant";

    /**
     * 保存一个long类型的值
     *
     * @param context 上下文
     * @param key     标签（相当于key）
     * @param value   值
     */
    public static void saveLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        // commit writes synchronously and blocks the calling thread. Its result is ignored.
        editor.commit();
    }

    /**
     * 获取long的值
     *
     * @param context      上下文
     * @param key          key
     * @param defaultValue 默认值 如果key不存在 就是采用该值
     * @return long
     */
    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A value stored under this key with another type makes getLong throw ClassCastException.
        return sharedPreferences.getLong(key, defaultValue);
    }

}
