/*
 * Applies a fixed font scale in place of the one in a context's configuration. attachBaseContext
 * returns a new context that carries the scale. getResources returns resources that carry the
 * scale and builds new ones only when needed. recreate restarts an activity so that a changed
 * scale takes effect.
 */
package com.example.mvplibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * ===============Description===============
 * 作用：字体大小
 */
public class DisplayUtil {

    public static Context attachBaseContext(Context context, float fontScale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = fontScale;
        return context.createConfigurationContext(configuration);
    }

    public static Resources getResources(Context context, Resources resources, float fontScale) {
        Configuration configuration = resources.getConfiguration();
        // The floats are compared exactly; for example, 1.0 against 1.0 returns the resources
        // passed in unchanged.
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            return context.createConfigurationContext(configuration).getResources();
        } else {
            return resources;
        }
    }

    /**
     * 重新创建Activity, 刷新Activity
     */
    public static void recreate(Activity activity) {
        // Views keep the old scale until the activity is rebuilt.
        activity.recreate();
    }

}
