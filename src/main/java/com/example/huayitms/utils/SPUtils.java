/*
 * Stores string, int and boolean settings by key in one private SharedPreferences file, which each
 * method reaches through sp by the same file name, so a value put with any Context of the app is
 * read back with any other.
 */
package com.example.huayitms.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (login state, user id, article links), all in one preferences file.
 */
public class SPUtils {

    private static final String FILE_NAME = "huayitms_share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue, Context context) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        // apply updates the in-memory values at once, so a following get sees the new value, and
        // writes the file to disk in the background without reporting whether that worked.
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(String key, int value, Context context) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
