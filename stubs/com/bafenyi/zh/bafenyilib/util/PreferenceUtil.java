// Stand-in for the maker's preference helper (not served), backed by the app's SharedPreferences.
package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps values in the "bfy_preference" SharedPreferences; init must run first, since every call
 * reads the static context.
 */
public class PreferenceUtil {
    public static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static SharedPreferences sp() {
        return context.getSharedPreferences("bfy_preference", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }
}
