/*
 * Makes an activity's status bar transparent with the layout drawn beneath it, and separately
 * switches its icons to dark. Both methods OR their flags into the decor view's current system UI
 * visibility, so calling one after the other keeps the flags the first one set.
 */
package com.example.huayitms.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look: transparent over the content, with dark icons.
 */
public class StatusBarUtil {

    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status flag would override the colour set below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void StatusBarLightMode(Activity activity) {
        // Dark status bar icons exist only from API 23; on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
