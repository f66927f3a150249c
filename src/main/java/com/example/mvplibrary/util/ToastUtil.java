/*
 * Shows the text as a short toast; the call needs a thread with a Looper, normally the main
 * thread.
 */
package com.example.mvplibrary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtil {

    public static void showShortToast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
