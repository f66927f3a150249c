/*
 * Logs debug and info messages under the caller's tag while a static switch allows it; the switch
 * is on by default and set through init.
 */
package com.example.mvplibrary.network.utils;

import android.util.Log;

/**
 * 网络日志
 */
public class KLog {

    private static boolean isShow = true;

    public static void init(boolean show) {
        isShow = show;
    }

    public static void d(String tag, String msg) {
        if (isShow) {
            // A null message is logged as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isShow) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
