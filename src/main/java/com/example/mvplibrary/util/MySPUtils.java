/*
 * Saves and reads single values in one private SharedPreferences file. put picks the typed
 * accessor from the runtime class of the value, and get picks it from the runtime class of the
 * default, so both must use the same kind of value for a key.
 */
package com.example.mvplibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.mvplibrary.BaseApplication;

/**
 * SharedPreferences 存取，按值的类型保存
 */
public class MySPUtils {

    private static final String FILE_NAME = "mvp_share_data";

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            // SharedPreferences has no double type, so the double's raw IEEE bits are stored as a
            // long; get turns them back into a double only when its default is a Double.
            editor.putLong(key, Double.doubleToRawLongBits((Double) value));
        } else {
            // Any other value, null included, is stored as its String.valueOf text, so a null
            // value becomes the string "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            // contains is checked first because a missing key would give bits 0, which decode to
            // 0.0 instead of the caller's default.
            return sp.contains(key) ? Double.longBitsToDouble(sp.getLong(key, 0)) : defaultValue;
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
