/*
 * Writes debug logs only while the static debug switch is on, under a shared prefix joined to each
 * call's tag. Both the prefix and the switch are global to the process.
 */
package com.example.mvplibrary.base.util;

import android.util.Log;

/**
 * 日志工具，debug 时输出
 */
public class LogUtil {

    private static String tag = "LogUtil";
    private static boolean debug = true;

    public static void setTag(String t) {
        tag = t;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String t, String msg) {
        if (debug) {
            // Prefix "App" and tag "Net" give the log tag "App:Net"; a null message is logged as
            // the text "null".
            Log.d(tag + ":" + t, String.valueOf(msg));
        }
    }
}
