/*
 * Stores the application instance and one ActivityManager in static fields during onCreate, so any
 * code can reach a global Context and the activity list. The getters return null until onCreate
 * has run.
 */
package com.example.mvplibrary;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类：全局 Context 与 Activity 管理
 */
public class BaseApplication extends Application {

    private static BaseApplication application;
    private static ActivityManager activityManager;

    @Override
    public void onCreate() {
        application = this;
        activityManager = new ActivityManager();
        super.onCreate();
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static ActivityManager getActivityManager() {
        return activityManager;
    }
}
