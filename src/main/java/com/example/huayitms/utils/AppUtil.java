package com.example.huayitms.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * Questions about the app's own tasks.
 */
public class AppUtil {

    /** Whether an activity of the given class is the root or top of one of the app's tasks. */
    public static boolean isExsitMianActivity(Context context, Class<?> activity) {
        ComponentName cmpName = new ComponentName(context, activity);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (cmpName.equals(info.baseActivity) || cmpName.equals(info.topActivity)) {
                return true;
            }
        }
        return false;
    }
}
