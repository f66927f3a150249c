/*
 * Shows short, long or centred toasts, the last variant inflating the app's own toast layout
 * through view binding and putting the message in it. Each call creates and shows a new toast at
 * once, so callers must be on a thread with a Looper, normally the main thread.
 */
package com.example.huayitms.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.example.huayitms.databinding.ToastBinding;

/**
 * Toasts of the app.
 */
public class ToastUtil {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShortToastCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero offsets keep the toast exactly at the screen centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A centred toast drawn with the app's own layout (toast.xml). */
    public static void showShortToastCenter2(Context context, String msg) {
        ToastBinding binding = ToastBinding.inflate(LayoutInflater.from(context));
        binding.message.setText(msg);
        // A toast built with new has no view, so the inflated root must be set before show.
        Toast toast = new Toast(context);
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
